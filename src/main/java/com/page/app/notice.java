/*
 * Pull-to-refresh handler that plays a short slide animation, waits 300 ms, then ends refreshing.
 */
package com.page.app;

import com.iapp.app.Aid_YuCodeX;

public class notice {
    /**
     * 下拉刷新回调：播放动画后结束刷新状态
     */
    public void onRefresh(Aid_YuCodeX x) {
        x.t( "()\n{\ndht(dh,0,0,30,0)\ndh(dh, \"duration\", 800)\nus(first.255, \"dh\", dh)\nstop(300)\nufnsui()\n{\nus(st_vW,\"refreshing\",\"false\")\n}\n}" );
    }
}
