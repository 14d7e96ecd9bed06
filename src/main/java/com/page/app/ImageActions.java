/*
 * Asks before saving the shown image and prepares the WebView that displays it; both read the
 * image from sss.图片.
 */
package com.page.app;

import com.iapp.app.Aid_YuCodeX;

public class ImageActions {

    // 长按图片时询问是否保存
    public void confirmSaveImage(Aid_YuCodeX e) {
        // The file name is built from a fixed folder, sss.bt and .png, so two images with the same
        // sss.bt value write to one file.
        e.utw("(null,\"提示\",\"是否保存这张图片\",\"保存\",\"取消\", false, v)\n{\nsyso(\"点击了保存\")\nt()\n{\nss(\"云上软件库1/图片/\"+sss.bt+\".png\",xm)\nhd(sss.图片,xm,c)\nsyso(c)\nbfs(图片,xm)\ncall(null,\"mjava\",\"图库.更新\",xm)\nufnsui()\n{\ntw(\"图片已保存到云上软件库1/图片/\")\n}\n}\n}\nelse\n{\nsyso(\"点击了取消\")\n}");
    }

    // 设置图片 WebView
    public void setupImageView(Aid_YuCodeX e) {
        e.gvs("(3,wv)");
        e.java("(ws,wv,\"android.webkit.WebView.getSettings\")");
        // Pinch zoom is turned on while the on-screen zoom buttons stay hidden.
        e.java("(null,ws,\"android.webkit.WebSettings.setBuiltInZoomControls\",\"boolean\",true)");
        e.java("(null,ws,\"android.webkit.WebSettings.setDisplayZoomControls\",\"boolean\",false)");
        e.us("(3,\"url\",sss.图片)");
    }

}
