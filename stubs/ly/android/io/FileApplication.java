/* Stand-in for File.dex's file library (device storage), which no registry serves: only what the app calls. */
package ly.android.io;

public class FileApplication {
    public static void init(Object context) {
    }
}
