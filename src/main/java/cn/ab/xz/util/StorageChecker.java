package cn.ab.xz.util;

import android.content.Context;

import java.io.File;

/**
 * Whether the app's cache directory, where picked and cropped photos are kept, can be written.
 */
public class StorageChecker {

    /**
     * With alert set, a missing or read-only directory is also told to the user.
     */
    public static boolean isStorageReady(Context context, boolean alert) {
        File dir = context.getCacheDir();
        boolean ready = dir != null && (dir.isDirectory() || dir.mkdirs()) && dir.canWrite();
        if (!ready && alert) {
            DialogUtil.alert(context, "存储空间不可用");
        }
        return ready;
    }
}
