/*
 * Tries the cheapest source first: a file or schemeless uri maps straight to its path, then a
 * media-store query is tried, and only when both fail is the content copied; the query's cursor is
 * closed in its own finally before copying starts.
 */
package cn.ab.xz.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The file behind a picked image's uri: the path of a file uri, the media store's path of a
 * content uri, or else a copy of the content in the app's cache directory. Null when none can be
 * had.
 */
public class UriFileUtil {

    public static File getFileFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A uri with no scheme is treated as a plain path, like a file uri.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return new File(uri.getPath());
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // Only the DATA column is asked for, so index 0 below is that column.
            cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // A listed path that no longer exists falls through to the copy.
                if (path != null && new File(path).exists()) {
                    return new File(path);
                }
            }
        } catch (Exception e) {
            // A failed query is not fatal; copying is still tried.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            // The time in the name keeps later picks from overwriting earlier copies.
            File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return copy;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // This finally runs on every exit, including the null return; IoUtils.close skips a
            // null stream.
            IoUtils.close(in);
            IoUtils.close(out);
        }
    }
}
