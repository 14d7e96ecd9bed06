/* Stand-in for imgload.dex's image loader set-up (the renderer's): it only says that it is ready. */
package com.mx;

import com.iapp.app.Aid_YuCodeX;

public class MainActivity {
    public static void initPicasso(Object context) {
        Aid_YuCodeX.show("image loader ready");
    }
}
