// Stand-in for the support library's multidex installer; the VMs this build runs on load every dex file themselves.
package cn.ab.xz.util;

import android.content.Context;

public class MultiDexHelper {

    public static void install(Context context) {
    }
}
