package cn.ab.xz.util;

import android.content.Context;

/**
 * Turns the class name a web page passes into a full class name: a name that starts with a dot is
 * relative to the app's package, as in the manifest; any other name is already full.
 */
public class ClassNameResolver {

    public static String resolveClassName(Context context, String className) {
        if (className != null && className.startsWith(".")) {
            return context.getPackageName() + className;
        }
        return className;
    }
}
