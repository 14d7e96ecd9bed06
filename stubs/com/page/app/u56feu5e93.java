/* Stand-in for the app's 图库 class (the device's gallery): 更新 tells the gallery of a saved file. */
package com.page.app;

import com.iapp.app.Aid_YuCodeX;

public class u56feu5e93 {
    public static void 更新(String path) {
        Aid_YuCodeX.show("gallery told: " + Aid_YuCodeX.file(path));
    }
}
