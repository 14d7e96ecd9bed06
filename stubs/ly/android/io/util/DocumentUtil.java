/* Stand-in for File.dex's DocumentUtil: loaded by the permission check, no member called. */
package ly.android.io.util;

public class DocumentUtil {
}
