/*
 * Runs the app's scripted jobs through the com.iapp.app runtime and checks what they leave behind.
 * Before each test the static globals, views and screen lines are emptied, and the app and storage
 * folders are moved to fresh temporary ones. Tests then feed lines to Main.read through the
 * runtime's one input reader. That reader also answers dialogs, so a typed line can answer the
 * dialog opened by the line before it.
 */
package com.page.app;

import static org.junit.Assert.*;

import com.iapp.app.Aid_YuCodeX;
import com.iapp.app.Main;
import java.io.*;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

/** One test a job of ../shared/jobs.md, each fired the way the start fires typed events. */
public class JobsTest {
    /**
     * This is the very map the runtime keeps its sss globals in, so clearing or reading it here
     * acts on the scripts' values.
     */
    static final Map<String, Object> sss = Aid_YuCodeX.globals;
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void web() throws Exception {
        web.Server.start();
    }

    @Before
    public void reset() throws IOException {
        sss.clear();
        Aid_YuCodeX.views.clear();
        Aid_YuCodeX.out.clear();
        Aid_YuCodeX.app = tmp.newFolder("app");
        Aid_YuCodeX.storage = tmp.newFolder("sdcard");
    }

    /** Types the lines into the start and returns what it showed. */
    static String type(String... lines) throws Exception {
        Aid_YuCodeX.out.clear();
        Aid_YuCodeX.in = new BufferedReader(new StringReader(String.join("\n", lines)));
        Main.read();
        return String.join("\n", Aid_YuCodeX.out);
    }

    static Object view(String key, String attr) {
        // A view that was never touched yields null rather than failing, because its missing key
        // falls back to an empty map.
        return Aid_YuCodeX.views.getOrDefault(key, Map.of()).get(attr);
    }

    static List<?> rows(String key) {
        return (List<?>) view(key, "list");
    }

    static String read(String path) throws IOException {
        // The path goes through the runtime's rules, so "$item" is read from the app folder and
        // any other path from storage.
        return Files.readString(Aid_YuCodeX.file(path).toPath());
    }

    @Test
    public void startOpensTheMainPageAndClosesTheLoadingPage() throws Exception {
        Aid_YuCodeX.in = new BufferedReader(new StringReader(""));
        Main.main(new String[0]);
        String shown = String.join("\n", Aid_YuCodeX.out);
        assertTrue(shown.startsWith("page open: 加载.iyu\nstatus bar 0 dark"));
        assertTrue(shown.indexOf("page open: 主页面.iyu") < shown.indexOf("page close: 加载.iyu"));
        assertFalse(shown.contains("error"));
    }

    @Test
    public void startupPageGatesOnThePermission() throws Exception {
        // The storage folder is removed and pdp is set false. The first run must ask for storage
        // and leave upl1 unset, and the second run must then record pdp true along with the
        // startup globals.
        Aid_YuCodeX.storage.delete();
        String refused = type("sss pdp=false", "MainPageActions.loadStartupPage");
        assertTrue(refused.contains("permission asked: storage") && refused.contains("toast: 请授予文件管理权限"));
        assertNull(sss.get("upl1"));
        String granted = type("MainPageActions.loadStartupPage");
        assertEquals(true, sss.get("pdp"));
        assertEquals("https://share.example/doc2", sss.get("upl2"));
        assertEquals("YOUR_AES_KEY", sss.get("key"));
        assertEquals("first.iyu|notice.iyu|imei.iyu", view("202", "pages"));
        assertEquals("gone", view("popview.1", "visibility"));
        assertTrue(granted.contains("image loader ready"));
        // This number is the stub runtime's default for simei when no imei system property is set.
        assertEquals("已登记设备：860000000000000", read("$imei.txt"));
    }

    @Test
    public void loadingCompleteFillsTheMainPage() throws Exception {
        type("MainPageActions.loadStartupPage", "MainPageActions.onLoadingComplete");
        assertEquals("860000000000000", view("imei.25", "text"));
        assertEquals("记账工具", view("first.130", "text"));
        assertEquals(2, rows("first.446").size());
        assertEquals("2.0", sss.get("gx"));
        assertEquals("https://share.example/a.png", view("first.461", "src"));
        assertEquals("云上软件库", view("first.28", "text"));
        assertEquals("发现新版本 2.0", view("popview.24", "text"));
        assertEquals(false, sss.get("vip"));
        assertEquals(2, rows("notice.6").size());
    }

    @Test
    public void tabsTurnThePager() throws Exception {
        type("MainPageActions.selectThirdTab");
        // The runtime reads whole-number literals as Long, so the expected values must be Long; an
        // Integer 2 would not equal 2L.
        assertEquals(2L, view("202", "currentitem"));
        type("MainPageActions.selectFirstTab");
        assertEquals(0L, view("202", "currentitem"));
        type("MainPageActions.selectSecondTab");
        assertEquals(1L, view("202", "currentitem"));
    }

    @Test
    public void userDataFillsMyPageOrOnlyLogsAnUnknownUser() throws Exception {
        type("sss url=\"https://share.example/\"", "sss user=\"alice\"", "MainPageActions.showUserData");
        assertEquals("10001", sss.get("QQ"));
        assertEquals("爱丽丝", view("我的.100", "text"));
        assertEquals("你好，世界", view("我的.109", "text"));
        // The views are cleared so that a name left over from alice cannot mask what happens for
        // bob.
        Aid_YuCodeX.views.clear();
        assertEquals("用户不存在", type("sss user=\"bob\"", "MainPageActions.showUserData"));
        assertNull(view("我的.100", "text"));
    }

    @Test
    public void fileListLoadsTheFolderFirstPage() throws Exception {
        type("sss 软件=\"https://lanzouw.com/b0f1\"", "lzy.loadFileList");
        List<?> rows = rows("first.446");
        assertEquals(2, rows.size());
        Map<?, ?> apk = (Map<?, ?>) rows.get(0), pdf = (Map<?, ?>) rows.get(1);
        assertEquals("记账本 ", apk.get("137"));
        assertEquals("PDF", pdf.get("154"));
        assertTrue(pdf.get("142").toString().startsWith("http://shp.qpic.cn/"));
        assertEquals(1L, sss.get("pg"));
        // The request body is kept in a global, and its tail carries the folder id, page 1 and the
        // other request fields.
        assertTrue(sss.get("post").toString().endsWith("&fid=1001&uid=u77&pg=1&rep=0&t=1765800001&k=a1b2c1&up=1"));
        assertTrue(read("$item").startsWith("null,{") && read("$item").contains("\"id\":\"i9x2\""));
        String missing = type("sss 软件=\"https://lanzouw.com/nofolder\"", "lzy.loadFileList");
        assertTrue(missing.endsWith("view first.418 refreshing = false"));
    }

    @Test
    public void cachedListIsParsedWithOneIconFileAnItem() throws Exception {
        // "sss list" has no = part, so the runtime sets the global list to null before
        // parseFileList runs.
        type("sss 软件=\"https://lanzouw.com/b0f1\"", "lzy.loadFileList", "lzy1.loadNextPage", "sss list", "lzy.parseFileList");
        assertEquals(3, rows("first.6").size());
        // Each item gets one file under appicon, named after the file and its id, holding name,
        // size, date, link and type on separate lines. Three items therefore give three files.
        assertEquals("使用说明.pdf\n300 K\n2026-12-02\nhttps://lanzouw.com/i9x2\nPDF", read("appicon/使用说明.pdf-i9x2"));
        assertTrue(Aid_YuCodeX.file("appicon/备忘录_便签 -i9x3").isFile());
        assertEquals(3, Aid_YuCodeX.file("appicon").list().length);
    }

    @Test
    public void nextPageAppendsUntilTheEnd() throws Exception {
        // After two loads and one next page the list must hold three rows, and the third row
        // carries the tp link.
        type("sss 软件=\"https://lanzouw.com/b0f1\"", "lzy.loadFileList", "lzy.loadFileList", "lzy1.loadNextPage");
        assertEquals(3, rows("first.446").size());
        assertEquals("https://lanzouw.com/tp/i9x3", ((Map<?, ?>) rows("first.446").get(2)).get("14"));
        // A further next page goes past the end: it toggles the refresh off and on, then toasts.
        // pg ends at 3 and no row is added.
        assertTrue(type("lzy1.loadNextPage").startsWith("view 184 refreshing = false\nview 184 refreshing = true\ntoast: 翻到底啦"));
        assertEquals(3L, sss.get("pg"));
        assertEquals(3, rows("first.446").size());
    }

    @Test
    public void morePageAppendsUntilTheEnd() throws Exception {
        type("sss 软件=\"https://lanzouw.com/b0f2\"", "lzy.loadFileList", "more.loadMorePage");
        assertEquals(3, rows("first.446").size());
        assertEquals("单词卡 ", ((Map<?, ?>) rows("first.446").get(2)).get("137"));
        // Past the last page the job must toast the end, stop the refresh of first.184 and set no
        // to 没了.
        assertTrue(type("more.loadMorePage").contains("toast: 翻到底啦（ '▿ ' ）\nview first.184 refreshing = false"));
        assertEquals("没了", sss.get("no"));
    }

    @Test
    public void noticesAreSplitIntoRows() throws Exception {
        type("sss upl1=\"https://share.example/doc1\"", "moon.loadNotices");
        List<?> rows = rows("notice.6");
        // Map.of equals any map with the same entries, so the order in which the row was filled
        // does not matter.
        assertEquals(Map.of("276", "欢迎使用", "381", "新版已上线\n请先查看更新说明", "379", "https://share.example/a.png", "382", "https://share.example/news"), rows.get(0));
        assertEquals("维护通知", ((Map<?, ?>) rows.get(1)).get("276"));
    }

    @Test
    public void downloadLinkIsResolvedRetriedUnderTpOrRefused() throws Exception {
        // Each call's whole output must be exactly this one line: two links open in the browser,
        // and i9x2 only shows a failure toast.
        assertEquals("browser: https://share.example/down/记账本.apk?e=1765800000&k=ab12", type("fn moon.resolveDownloadUrl(\"https://lanzouw.com/i9x1\")"));
        assertEquals("browser: https://share.example/down/便签.apk?e=1765800003&k=cd34", type("fn moon.resolveDownloadUrl(\"https://lanzouw.com/i9x3\")"));
        assertEquals("toast: 获取失败", type("fn moon.resolveDownloadUrl(\"https://lanzouw.com/i9x2\")"));
    }

    @Test
    public void contentIsDecryptedWhole() throws Exception {
        type("fn moon.decryptContent(\"https://share.example/doc1\")");
        // matches() covers the whole value and . does not cross line breaks, so the decrypted text
        // must be one line framed by those marks.
        assertTrue(sss.get("str").toString().matches("【AAA欢迎使用AAA.*DDD】"));
    }

    @Test
    public void pullOnTheNoticePageStopsRefreshing() throws Exception {
        assertEquals("view first.255 animates {dht=[0, 0, 30, 0], duration=800}\nview first.5 refreshing = false", type("notice.onRefresh first.5"));
    }

    @Test
    public void popupIsSetUpShownAndClosed() throws Exception {
        // start leaves the popup hidden, and its colour argument is what the status bar returns to
        // when the popup closes.
        type("fn pop.start(203,\"#ffffff\",true)");
        assertEquals("gone", view("popview.1", "visibility"));
        type("fn pop.showPopup(\"标题\",\"内容\")");
        assertEquals(true, view("popview.1", "visibility"));
        assertEquals("内容", view("popview.28", "text"));
        assertEquals("#9e585a60", view("statusbar", "colour"));
        assertTrue(type("fn pop.closePopup()").startsWith("view popview.2 animates {dhs=[1, 0.8, 1, 0.8, 1, 0.5, 1, 0.5], duration=400}"));
        assertEquals("#ffffff", view("statusbar", "colour"));
        assertEquals("gone", view("popview.1", "visibility"));
    }

    @Test
    public void popupButtonsDownloadAndCloseUnlessForced() throws Exception {
        assertTrue(type("sss down=\"https://lanzouw.com/i9x1\"", "popview.onClickDownload").startsWith("browser: https://share.example/down/"));
        // With sfqz set to 是 the close button leaves the popup visible; with 否 it hides it.
        type("fn pop.start(203,\"#ffffff\",true)", "fn pop.showPopup(\"a\",\"b\")", "sss sfqz=\"是\"", "popview.onClickClose");
        assertEquals(true, view("popview.1", "visibility"));
        type("sss sfqz=\"否\"", "popview.onClickClose");
        assertEquals("gone", view("popview.1", "visibility"));
    }

    @Test
    public void qqCardAndGroupOpenThroughAChooser() throws Exception {
        assertTrue(type("ContactActions.openQqCard").matches("intent chooser 跳转名片: \\{action=android.intent.action.VIEW, data=mqqapi://card/show_pslcard\\?.*&uin=123456789}"));
        assertTrue(type("sss qun=\"654321\"", "ContactActions.joinQqGroup").matches("intent chooser 选择QQ: \\{action=android.intent.action.VIEW, data=mqqapi://.*&uin=654321&card_type=group.*"));
    }

    @Test
    public void updateCheckShowsThePopupOrSaysUpToDate() throws Exception {
        // With no gx set the check only toasts. Setting gx and gxbt shows the popup with gxbt as
        // its title.
        assertTrue(type("ContactActions.checkUpdate").endsWith("toast: 已是最新版本"));
        type("sss gx=\"2.0\"", "sss gxbt=\"新版本\"", "ContactActions.checkUpdate");
        assertEquals("新版本", view("popview.24", "text"));
    }

    @Test
    public void longPressSavesTheImageOnlyOnSave() throws Exception {
        // The trailing 保存 is read as the answer to the confirm dialog. The saved file must match
        // the served image byte for byte, and the gallery must be told about it.
        String saved = type("sss 图片=\"https://share.example/a.png\"", "sss bt=\"风景\"", "ImageActions.confirmSaveImage", "保存");
        File png = Aid_YuCodeX.file("云上软件库1/图片/风景.png");
        assertArrayEquals(Files.readAllBytes(new File("stubs/web/share.example/a.png").toPath()), Files.readAllBytes(png.toPath()));
        assertTrue(saved.contains("gallery told: " + png) && saved.endsWith("toast: 图片已保存到云上软件库1/图片/"));
        // Deleting the file lets the cancel run prove that nothing gets written.
        png.delete();
        assertTrue(type("ImageActions.confirmSaveImage", "取消").endsWith("点击了取消"));
        assertFalse(png.exists());
    }

    @Test
    public void imagePageLoadsTheImage() throws Exception {
        type("sss 图片=\"https://share.example/a.png\"", "ImageActions.setupImageView");
        assertEquals("https://share.example/a.png", view("3", "url"));
    }

    @Test
    public void keyChecksRefuseWithoutAValidKeyFileOrTime() throws Exception {
        // With checks on and a key set, each of these must leave vip false: no key file, a key
        // file the check refuses, and an old time file.
        type("sss kqsf=\"开启\"", "sss key=\"YOUR_AES_KEY\"", "u6a21u5757.卡密验证18f96dd17c1fe");
        assertEquals(false, sss.get("vip"));
        Files.writeString(Aid_YuCodeX.file("%rjkwj").toPath(), "bm90IGEga2V5");
        type("u6a21u5757.卡密验证18f96dd17c1fe");
        assertEquals(false, sss.get("vip"));
        // vip is removed before each rerun, so a false seen afterwards comes from that run and not
        // from the previous one.
        sss.remove("vip");
        type("u6a21u5757.卡密验证2ec449b7013fb");
        assertEquals(false, sss.get("vip"));
        // file() strips /storage/emulated/0/, so the file lands in storage/rjk/time. The folder is
        // made first because Files.writeString does not create parent folders.
        Aid_YuCodeX.file("rjk").mkdirs();
        Files.writeString(Aid_YuCodeX.file("/storage/emulated/0/rjk/time").toPath(), "2020-01-01 00:00:00");
        sss.remove("vip");
        type("u6a21u5757.卡密验证2ec449b7013fb");
        assertEquals(false, sss.get("vip"));
        assertNull(view("imei.29", "text"));
    }

    @Test
    public void permissionCheckAsksWhenMissingAndRecordsAllFiles() throws Exception {
        // Without the storage folder the first call asks and is granted but leaves pdp unset; only
        // the second call records pdp true.
        Aid_YuCodeX.storage.delete();
        assertTrue(type("fn 模块.权限检查()").endsWith("permission asked: storage; granted"));
        assertNull(sss.get("pdp"));
        type("fn 模块.权限检查()");
        assertEquals(true, sss.get("pdp"));
    }

    @Test
    public void keyPressDoesNothing() throws Exception {
        assertEquals("", type("mian.onDownKey"));
    }
}
