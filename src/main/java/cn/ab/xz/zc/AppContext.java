package cn.ab.xz.zc;

import android.content.Context;

import com.jalvorix.mobao.android305.presenter.BaseApplication;

/**
 * The application context for code outside the app's own packages.
 */
public class AppContext {

    public static Context getContext() {
        return BaseApplication.getContext();
    }
}
