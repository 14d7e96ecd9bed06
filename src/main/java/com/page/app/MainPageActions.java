/*
 * Drives the main page: tab switching on view 202, startup setup, and the loading-complete step
 * that fetches remote configuration in background scripts and fills the page. loadStartupPage
 * stores the endpoints and key as sss values that later scripts read, and it loads the image
 * library. onLoadingComplete then sets sss.qun, sss.gx, sss.kqsf and other values that
 * ContactActions and the card-key checks use.
 */
package com.page.app;

import com.iapp.app.Aid_YuCodeX;

public class MainPageActions {

    // 选中第一个标签
    public void selectFirstTab(Aid_YuCodeX e) {
        // The three tab selectors differ only in the zero-based index, 0 to 2, written to
        // currentitem of view 202.
        e.us("(202,\"currentitem\",0)");
    }

    // 选中第二个标签
    public void selectSecondTab(Aid_YuCodeX e) {
        e.us("(202,\"currentitem\",1)");
    }

    // 选中第三个标签
    public void selectThirdTab(Aid_YuCodeX e) {
        e.us("(202,\"currentitem\",2)");
    }

    // 加载启动页
    public void loadStartupPage(Aid_YuCodeX e) {
        e.addv("(202,\"first.iyu|notice.iyu|imei.iyu\",a)");
        e.uycl("(\"#ffffff\",true,0)");
        // Reaches the window, then its decor view, then setSystemUiVisibility by reflection; each
        // call takes the previous result.
        e.java("(cs, activity, \"android.app.Activity.getWindow\")");
        e.java("(cs2, cs, \"android.view.Window.getDecorView\")");
        e.java("(null, cs2, \"android.view.View.setSystemUiVisibility\", \"int\", \"8192\")");
        e.dims("  a=\"#ffffff\" ", 0);
        // The permission check must run before the branch below because it is what sets sss.pdp.
        e.function("   模块.权限检查()");

        // When all-files permission is missing, only the request and a toast run, and the rest of
        // startup is skipped on this pass.
        if (e.is(e.f("(sss.pdp==false)\n{\njavax(null,null,sss.is,\"getCallAllFile\")\ntw(\"请授予文件管理权限\",0)\n}"))) {
        } else {
            // Values stored with mode 2 are read later as sss.upl2, sss.upl3 and sss.key by the
            // background scripts and the card-key check.
            e.dims("    upl1=\"https://share.example/doc1\"", 2);
            e.dims("    upl2=\"https://share.example/doc2\"", 2);
            e.dims("    upl3=\"https://share.example/doc3\"", 2);
            e.dims("    key=\"YOUR_AES_KEY\"", 2);
            e.dims("    主色=\"#000000\"", 2);
            e.dims("  ztl=\"#ffffff\" ", 0);
            e.dims("  trf=true ", 0);
            e.uycl("(ztl,trf)");
            e.function("   pop.start(203,ztl,trf)");

            // Loads the Picasso classes from imgload.dex into sss.loadImg and sss.setImg, then
            // calls initPicasso with the activity context.
            e.loadjar("(\"imgload.dex\",dex)");
            e.cls("(dex,\"com.squareup.picasso.Picasso\",sss.loadImg)");
            e.cls("(dex,\"com.squareup.picasso.RequestCreator\",sss.setImg)");
            e.cls("(dex,\"com.mx.MainActivity\",cs)");
            e.javax("(null,null,cs,\"initPicasso\",\"Context\",activity)");
            // Posts to sss.upl3 off the UI thread, cuts the text between the html_content marker
            // and 】, and writes it to $imei.txt.
            e.t("()\n{\ncall(ym,\"mjava\",\"http.post\",sss.upl3,\"\")\nsj(ym,\"html_content\\\":\\\"【\",\"】\",str)\nfw(\"$imei.txt\",str)\n}");

        }
    }

    // 加载完成回调
    public void onLoadingComplete(Aid_YuCodeX e) {
        // Shows the device identifier in view 25 of the imei page.
        e.simei("(imei)");
        e.us("(imei.25,\"text\",imei)");
        // Fetches sss.upl2 and decrypts the cut text with decryRC4 from classes2.dex. It then
        // slices four title and link pairs between the circled-number markers. Titles go to four
        // views on the first page and links go to sss.软件1 to 软件4, with sss.软件 set to the first
        // link, before the file list reloads on the UI thread.
        e.t("()\n{\ncall(ym,\"mjava\",\"http.post\",sss.upl2,\"\")\nsj(ym,\"html_content\\\":\\\"【\",\"】\",str)\nloadjar(\"classes2.dex\",包)\ncls(包,\"com.i09b3792e5d5aa4d5.RC4Utils\",类)\njavax(b,null,类,\"decryRC4\",\"String\",str,\"String\",\"YOUR_RC4_KEY\",\"String\",\"UTF-8\")\nsj(b,\"①\\n\",\"⑴\",bt1)\nsj(b,\"⑴\\n\",\"\\n①\",lk1)\nsj(b,\"②\\n\",\"⑵\",bt2)\nsj(b,\"⑵\\n\",\"\\n②\",lk2)\nsj(b,\"③\\n\",\"⑶\",bt3)\nsj(b,\"⑶\\n\",\"\\n③\",lk3)\nsj(b,\"④\\n\",\"⑷\",bt4)\nsj(b,\"⑷\\n\",\"\\n④\",lk4)\nufnsui()\n{\nus(first.130,\"text\",bt1)\nus(first.133,\"text\",bt2)\nus(first.136,\"text\",bt3)\nus(first.468,\"text\",bt4)\nsss 软件1=lk1\nsss 软件2=lk2\nsss 软件3=lk3\nsss 软件4=lk4\nsss 软件=lk1\nfn lzy.loadFileList()\n}\n}");
        // Fetches the same sss.upl2 response a second time, decrypts it, and reads each field
        // enclosed by a repeated marker such as (版本) into sss values. The update check and both
        // card-key checks run afterwards on the UI thread, so they see the new sss.kqsf and
        // sss.gx.
        e.t("()\n{\ncall(ym,\"mjava\",\"http.post\",sss.upl2,\"\")\nsj(ym,\"html_content\\\":\\\"【\",\"】\",str)\nloadjar(\"classes2.dex\",包)\ncls(包,\"com.i09b3792e5d5aa4d5.RC4Utils\",类)\njavax(a,null,类,\"decryRC4\",\"String\",str,\"String\",\"YOUR_RC4_KEY\",\"String\",\"UTF-8\")\nsyso(a)\nsj(a,\"(发卡)\",\"(发卡)\",sss.fk)\nsj(a,\"(客服)\",\"(客服)\",sss.kf)\nsj(a,\"(版本)\",\"(版本)\",sss.gx)\nsj(a,\"(是否强制更新)\",\"(是否强制更新)\",sss.sfqz)\nsj(a,\"(q群)\",\"(q群)\",sss.qun)\nsj(a,\"(更新标题)\",\"(更新标题)\",sss.gxbt)\nsj(a,\"(更新内容)\",\"(更新内容)\",sss.gxnr)\nsj(a,\"(下载链接)\",\"(下载链接)\",sss.down)\nsj(a,\"(开启收费)\",\"(开启收费)\",sss.kqsf)\nsj(a,\"(主页图片)\",\"(主页图片)\",zytp)\nsj(a,\"(主页标题)\",\"(主页标题)\",zybt)\nufnsui()\n{\nus(first.461,\"src\",zytp)\nus(first.28,\"text\",zybt)\njavax(pknm,activity,\"android.content.ContextWrapper\",\"getPackageName\")\njavax(ac,activity,\"android.content.ContextWrapper\",\"getPackageManager\")\njavax(ver,ac,\"android.content.pm.PackageManager\",\"getPackageInfo\",\"java.lang.String\",pknm,\"int\",0)\njavags(bb,ver,\"android.content.pm.PackageInfo.versionName\")\nsyso(bb)\nf(sss.gx!=bb)\n{\nfn pop.showPopup(sss.gxbt,sss.gxnr)\n}\nfn 模块.卡密验证2ec449b7013fb()\nfn 模块.卡密验证18f96dd17c1fe()\n}\n}");
        e.function("   moon.loadNotices()");
    }

    // 显示用户数据
    public void showUserData(Aid_YuCodeX e) {
        // Requests echouserdata.php with sss.admin and sss.user and turns each <br> into a
        // newline. The labelled lines are parsed only when the reply contains 用户账号; otherwise the
        // raw reply is only printed.
        e.t("()\n{\nss(sss.url+\"echouserdata.php?admin=\"+sss.admin+\"&user=\"+sss.user,url)\nhs(url,url)\nsr(url,\"<br>\",\"\\n\",url)\nf(url?\"用户账号\")\n{\nsj(url,\"用户 Q Q:\",\"\\n\",sss.QQ)\nsj(url,\"账号昵称:\",\"\\n\",sss.name)\nsj(url,\"账号等级:\",\"\\n\",sss.grade)\nsj(url,\"封禁状态:\",\"\\n\",sss.seal)\nsj(url,\"注册时间:\",\"\\n\",sss.register)\nsj(url,\"登录时间:\",\"\\n\",sss.login)\nsj(url,\"会员状态:\",\"\\n\",sss.vip)\nsj(url,\"金币数量:\",\"\\n\",sss.money)\nsj(url,\"获赞数量:\",\"\\n\",sss.praise)\nsj(url,\"用户签名:\",\"\\n\",sss.autograph)\nufnsui()\n{\nus(我的.106,\"text\",sss.vip)\nus(我的.109,\"text\",sss.autograph)\nus(我的.100,\"text\",sss.name)\n}\n}\nelse\n{\nufnsui()\n{\nsyso(url)\n}\n}\n}");
    }

}
