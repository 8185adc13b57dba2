package cn.ab.xz.util;

import android.os.Handler;
import android.os.Looper;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.Misc;

/**
 * Shows or hides a screen's progress dialog around a request. startTime is when the request
 * began: a hide waits until the dialog has been up MIN_SHOW_MS, so a fast answer does not flash it.
 */
public class LoadingDialogHelper {

    private static final long MIN_SHOW_MS = 500;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void setLoading(final BaseActivity activity, boolean visible, long startTime) {
        if (activity == null) {
            return;
        }
        if (visible) {
            activity.setProgressVisible(true);
            return;
        }
        long wait = MIN_SHOW_MS - (System.currentTimeMillis() - startTime);
        if (wait <= 0) {
            activity.setProgressVisible(false);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.setProgressVisible(false);
                }
            }, wait);
        }
    }

    public static void onRequestFinished(BaseActivity activity, boolean visible, long startTime) {
        setLoading(activity, visible, startTime);
    }

    /**
     * As setLoading, and tells the user the network failed.
     */
    public static void handleNetworkError(BaseActivity activity, boolean visible, long startTime) {
        setLoading(activity, visible, startTime);
        Misc.alert(R.string.error_net_default);
    }
}
