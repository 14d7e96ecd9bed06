/*
 * Splash-page start-up: sets the status bar, turns off the zoom controls on the web view held in
 * wv, then after 5640 ms opens 主页面.iyu and closes 加载.iyu.
 */
package com.page.app;

import com.iapp.app.Aid_YuCodeX;

public class mian {
    /**
     * 【主逻辑】主页面加载入口
     */
    public void loading(Aid_YuCodeX x) {
        x.uycl( "(\"0\",false)" );
        x.gvs( "(2,wv)" );
        x.gvs( "(3,wv1)" );
        x.java( "(ws,wv,\"android.webkit.WebView.getSettings\")" );
        x.java( "(null,ws,\"android.webkit.WebSettings.setBuiltInZoomControls\",\"boolean\",false)" );
        x.java( "(null,ws,\"android.webkit.WebSettings.setDisplayZoomControls\",\"boolean\",false)" );
        // 延时后跳转到主页面并关闭加载页
        x.t( "()\n{\nstop(\"5640\")\nuigo(\"主页面.iyu\")\nend(\"加载.iyu\")\n}" );
    }

    /** 按键事件，无操作 */
    public void onDownKey(Aid_YuCodeX x) {
    }
}
