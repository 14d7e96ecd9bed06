package com.page.app;

import com.iapp.app.Aid_YuCodeX;

public class popview {
    /**
     * 下载按钮的点击逻辑
     */
    public void onClickDownload(Aid_YuCodeX x) {
        x.function( "   moon.lzdown(sss.down)" );
    }

    /**
     * 关闭按钮的点击逻辑：sss.sfqz 为"是"时调用 pop.guanbi 关闭弹窗
     */
    public void onClickClose(Aid_YuCodeX x) {
        // The popup closes only when sss.sfqz equals "是". Otherwise the click does nothing.
        if(x.is(x.f("(sss.sfqz==\"是\")\n{\nfn pop.guanbi()\n}\nelse\n{\n}"))){
        }
    }
}
