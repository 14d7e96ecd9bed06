/*
 * Builds Android VIEW intents that open a QQ contact card or a QQ group card through an mqqapi
 * link. It also reads the installed versionName and compares it with sss.gx. The group number and
 * update texts come from sss.qun, sss.gxbt and sss.gxnr, which the config script in
 * onLoadingComplete fills.
 */
package com.page.app;

import com.iapp.app.Aid_YuCodeX;

public class ContactActions {

    // 跳转QQ名片
    public void openQqCard(Aid_YuCodeX e) {
        e.dims("  qq=123456789 ", 0);
        e.ss("(\"mqqapi://card/show_pslcard?src_type=internal&source=sharecard&version=1&uin=\"+qq,url)");
        e.sit("(a, \"action\", \"android.intent.action.VIEW\")");
        e.sit("(a, \"data\", url)");
        e.uit("(a, \"chooser\", \"跳转名片\")");
    }

    // 加入QQ群
    public void joinQqGroup(Aid_YuCodeX e) {
        e.dims("  qun=sss.qun ", 0);
        e.ss("(\"mqqapi://card/show_pslcard?src_type=internal&version=1&uin=\"+qun+\"&card_type=group&source=qrcode\",joinqq)");
        e.sit("(a,\"action\", \"android.intent.action.VIEW\")");
        e.sit("(a,\"data\",joinqq)");
        e.uit("(a, \"chooser\", \"选择QQ\")");
    }

    // 检查更新
    public void checkUpdate(Aid_YuCodeX e) {
        // Each step needs the one before it: package name, then PackageManager, then
        // getPackageInfo with flags 0, then versionName.
        e.javax("(pknm,activity,\"android.content.ContextWrapper\",\"getPackageName\")");
        e.javax("(ac,activity,\"android.content.ContextWrapper\",\"getPackageManager\")");
        e.javax("(ver,ac,\"android.content.pm.PackageManager\",\"getPackageInfo\",\"java.lang.String\",pknm,\"int\",0)");
        e.javags("(bb,ver,\"android.content.pm.PackageInfo.versionName\")");
        e.syso("(bb)");
        // The check is a plain inequality, so any difference from sss.gx shows the update popup,
        // even an older remote value.
        if (e.is(e.f("(sss.gx!=bb)\n{\nfn pop.showPopup(sss.gxbt,sss.gxnr)\n}\nelse\n{\ntw(\"已是最新版本\",0)\n}"))) {
        }
    }

}
