/*
 * Custom popup: start inflates popview.iyu into the given view, hides it, and stores the
 * status-bar colours ztl and trf. showPopup and closePopup then use them, so start must run first.
 */
package com.page.app;

import com.iapp.app.Aid_YuCodeX;

public class pop {
    /**
     * 初始化弹窗：添加并隐藏弹窗视图
     */
    public void start(Aid_YuCodeX x, Object id, Object ztl, Object trf) {
        x.addv( "(id,\"popview.iyu\")" );
        x.us( "(popview.1,\"visibility\",\"gone\")" );
        x.dims( "    ztl=ztl", 2 );
        x.dims( "    trf=trf", 2 );
        x.syso( "(\"初始化成功\")" );
    }

    /**
     * 核心函数：弹窗展示逻辑
     * 功能：触发弹窗出现，并根据参数设置文本内容
     */
    public void showPopup(Aid_YuCodeX x, Object bt, Object nr) {
        x.uycl( "(\"#9e585a60\",sss.trf)" );
        x.us( "(popview.1,\"visibility\",true)" );
        x.us( "(popview.24,\"text\",bt)" );
        x.us( "(popview.28,\"text\",nr)" );
        // Scales in from 0.8 to 1 around the centre over 400 ms.
        x.dhs( "(dh, 0.8, 1, 0.8, 1, 1, 0.5, 1, 0.5)" );
        x.dh( "(dh, \"duration\", 400)" );
        x.us( "(popview.2, \"dh\", dh)" );
    }

    /**
     * 关闭弹窗：播放缩放动画后恢复状态栏并隐藏弹窗
     */
    public void closePopup(Aid_YuCodeX x) {
        // The 400 ms wait matches the scale-out, so the view is hidden only after it ends; 8192 is
        // the light-status-bar flag.
        x.t( "()\n{\ndhs(dh, 1, 0.8, 1, 0.8, 1, 0.5, 1, 0.5)\ndh(dh, \"duration\", 400)\nufnsui()\n{\nus(popview.2, \"dh\", dh)\n}\nstop(400)\nufnsui()\n{\nuycl(sss.ztl,true,0)\njava(cs, activity, \"android.app.Activity.getWindow\")\njava(cs2, cs, \"android.view.Window.getDecorView\")\njava(null, cs2, \"android.view.View.setSystemUiVisibility\", \"int\", \"8192\")\nus(popview.1,\"visibility\",\"gone\")\n}\n}" );
    }
}
