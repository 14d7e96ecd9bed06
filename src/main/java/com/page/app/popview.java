package com.page.app;

import com.iapp.app.Aid_YuCodeX;

public class popview {
    /**
     * 下载按钮的点击逻辑
     */
    public void onClickDownload(Aid_YuCodeX x) {
        x.function( "   moon.resolveDownloadUrl(sss.down)" );
    }

    /**
     * 关闭按钮的点击逻辑：sss.sfqz 不为"是"（非强制更新）时调用 pop.closePopup 关闭弹窗
     */
    public void onClickClose(Aid_YuCodeX x) {
        // The popup closes only when sss.sfqz is not "是" (the update is not forced). Otherwise the click does nothing.
        if(x.is(x.f("(sss.sfqz!=\"是\")\n{\nfn pop.closePopup()\n}\nelse\n{\n}"))){
        }
    }
}
