/* Stand-in for File.dex's IOUtils: loaded by the permission check, no member called. */
package ly.android.io.common;

public class IOUtils {
}
