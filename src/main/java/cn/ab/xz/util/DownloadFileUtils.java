/*
 * Builds the local path for a download: the file name is the url's last path segment, or a
 * timestamp .apk name when that fails, and the folder is on external storage when mounted or under
 * the app's files path otherwise.
 */
package cn.ab.xz.util;

import android.os.Environment;

public class DownloadFileUtils {
    public static String getFilePath(String url) {
        // falls back to a timestamp name when the url yields none
        String fileName = System.currentTimeMillis() + ".apk";

        try {
            // Slashes are stripped so the name adds no folders; a null segment or a throwing
            // lookup leaves the timestamp name in place.
            fileName = UrlUtils.lastPathSegment(url).replace("/", "");
        } catch (Exception ex) {
        }

        return getDownloadDir() + fileName;
    }

    public static String getDownloadDir() {
        return getDefaultDownloadDir();
    }

    public static String getDefaultDownloadDir() {
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return "data/data/com.example.mobao.android305" + "/files/"
                    + "DogCenter/";
        }

        // Both folder strings end in a slash, so getFilePath can append the name directly.
        return Environment.getExternalStorageDirectory() + "/DogCenter/";
    }
}
