/*
 * Stand-in for File.dex's storage permissions (a device's): a permission is held while the runtime's
 * shared-storage folder is there to write, and asking for it is granted by making that folder.
 */
package ly.android.io.common;

import com.iapp.app.Aid_YuCodeX;

public class Permissions {
    public static boolean hasCallExternalStorage() {
        return Aid_YuCodeX.storage.isDirectory() && Aid_YuCodeX.storage.canWrite();
    }

    public static boolean hasCallAllFile() {
        return hasCallExternalStorage();
    }

    public static void getCallExternalStorage(Object context) {
        Aid_YuCodeX.show("permission asked: storage; granted");
        Aid_YuCodeX.storage.mkdirs();
    }

    public static void getCallAllFile() {
        Aid_YuCodeX.show("permission asked: all files; granted");
        Aid_YuCodeX.storage.mkdirs();
    }
}
