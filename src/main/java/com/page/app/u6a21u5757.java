/*
 * Holds the card-key checks and the startup permission setup. Both card-key methods set sss.vip
 * and mark view 29 on the imei page when the key is accepted; when sss.kqsf is not 开启 they grant
 * VIP with no check. 权限检查 loads the File.dex helpers into sss.is, sss.file and sss.io, and stores
 * the all-files permission result in sss.pdp for loadStartupPage.
 */
package com.page.app;

import com.iapp.app.Aid_YuCodeX;

public class u6a21u5757 {

    // 验证卡密
    public void 卡密验证18f96dd17c1fe(Aid_YuCodeX e) {
        e.simei("(imei)");
        e.sjxx("(xx)");
        // Indices 0, 1, 6, 7 and 8 of the device info array are joined after true and the device
        // identifier to form the expected key text st.
        e.sgsz("(xx,0,a)");
        e.sgsz("(xx,1,b)");
        e.sgsz("(xx,6,c)");
        e.sgsz("(xx,7,d)");
        e.sgsz("(xx,8,e)");
        e.ss("(\"true\"+imei+a+b+c+d+e,st)");
        e.syso("(st)");
        e.fr("(\"%rjkwj\",nr)");
        // The content of %rjkwj is decrypted with sss.key and compared whole with st, so any
        // change in those device fields makes the stored key fail.
        e.call("(js, \"mjava\", \"aes.decryptString\", nr, sss.key)");
        e.syso("(sss.kqsf)");
        if (e.is(e.f("(sss.kqsf!=\"开启\")\n{\nsss vip=true\nus(imei.29,\"text\",\"激活码（已激活）\")\n}\nelse f(sss.kqsf==\"开启\")\n{\nf(st==js)\n{\nsss vip=true\nus(imei.29,\"text\",\"激活码（已激活）\")\n}\nelse\n{\nsss vip=false\n}\n}"))) {
        }
    }

    // 检查VIP有效期
    public void 卡密验证2ec449b7013fb(Aid_YuCodeX e) {
        e.dims("  wop=\"/storage/emulated/0/rjk/\" ", 0);
        // The stored time passes when it is at least the current time. The value forever grants
        // VIP and ends the script at once. A missing time file leaves sss.vip false.
        if (e.is(e.f("(sss.kqsf!=\"开启\")\n{\nsss vip=true\nus(imei.29,\"text\",\"激活码（已激活）\")\n}\nelse f(sss.kqsf==\"开启\")\n{\nfe(wop+\"time\",sf)\nf(sf)\n{\ntime(4,tm)\nfr(wop+\"time\",dq)\nf(dq>tm||dq==tm)\n{\nsss vip=true\nus(imei.29,\"text\",\"激活码（已激活）\")\n}\nelse\n{\nsss vip=false\n}\nf(dq==\"forever\")\n{\nsss vip=true\nus(imei.29,\"text\",\"激活码（已激活）\")\nendcode\n}\n}\nelse\n{\nsss vip=false\n}\n}"))) {
        }
    }

    // 权限检查
    public void 权限检查(Aid_YuCodeX e) {
        e.dims("    path=\"/storage/emulated/0/Android/data/com.iapp.app/files/iApp/iyu-中文编程V5.0.txt\"", 2);
        e.loadjar("(\"File.dex\",a)");
        e.cls("(a,\"ly.android.io.FileApplication\",b)");
        e.cls("(a,\"ly.android.io.common.Permissions\",sss.is)");
        e.cls("(a,\"ly.android.io.util.DocumentUtil\",sss.file)");
        e.cls("(a,\"ly.android.io.common.IOUtils\",sss.io)");
        e.javax("(null,null,b,\"init\",\"Context\",activity)");
        e.javax("(pd,null,sss.is,\"hasCallExternalStorage\")");
        // The WebView settings and sss.pdp are set only when external storage permission was
        // already granted; otherwise only the request is made and sss.pdp stays unset.
        if (e.is(e.f("(pd==false)\n{\njavax(null,null,sss.is,\"getCallExternalStorage\",\"Context\",activity)\n}"))) {
        } else {
            e.java("(ws,wv1,\"android.webkit.WebView.getSettings\")");
            e.java("(null,ws,\"android.webkit.WebSettings.setBuiltInZoomControls\",\"boolean\",false)");
            e.java("(null,ws,\"android.webkit.WebSettings.setDisplayZoomControls\",\"boolean\",false)");
            e.javax("(pd,null,sss.is,\"hasCallAllFile\")");
            e.dims("    pdp=pd", 2);
        }
    }

}
