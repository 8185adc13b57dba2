/*
 * Logs crop errors and their throwable at error level under one fixed tag.
 */
package cn.ab.xz.util;

import android.util.Log;

public class CropLogger
{
    public static void logError(final String message, final Throwable t)
    {
        Log.e("android-crop", message, t);
    }
}
