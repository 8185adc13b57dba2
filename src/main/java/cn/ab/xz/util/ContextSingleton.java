/*
 * Keeps one process-wide holder of the application context. The first getInstance call creates it
 * from the given context's application context, and later calls return that instance and ignore
 * their argument.
 */
package cn.ab.xz.util;

import android.content.Context;

/**
 * 应用上下文单例
 */
public class ContextSingleton {
    private final static String TAG = ContextSingleton.class.getName();
    private static ContextSingleton instance = null;
    private Context appContext;

    private ContextSingleton(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public synchronized static ContextSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new ContextSingleton(context.getApplicationContext());
        }

        return instance;
    }
}
