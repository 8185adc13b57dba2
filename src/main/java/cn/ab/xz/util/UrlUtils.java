package cn.ab.xz.util;

/**
 * URL相关工具类.
 */
public final class UrlUtils extends UrlUtil {

    /**
     * Returns the part of the URL from its last '/' character on, the slash
     * included.
     */
    public static String lastPathSegment(String url) {
        // With no '/', lastIndexOf gives -1 and substring throws. "a/b.apk" gives "/b.apk".
        final int lastSlashIndex = url.lastIndexOf("/");
        return url.substring(lastSlashIndex);
    }

   
    private static final Object GOOGLE_MARKER =  "google";

}
