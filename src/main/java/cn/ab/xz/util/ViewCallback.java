/*
 * Base listener for screens: each outcome first calls onFinish, then forwards data or errors to
 * the subclass only while the owning activity is running or the fragment is active. The
 * constructor used decides which one of activity or presenter is set.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.presenter.activity.ZChatBaseActivity;

public abstract class ViewCallback<T> implements SuccessCallback<T> {
    private ZChatBaseActivity activity;
    private BaseFragment2 presenter;

    public ViewCallback(BaseFragment2 presenter) {
        this.activity = null;
        this.presenter = presenter;
    }

    public ViewCallback(ZChatBaseActivity activity) {
        this.activity = activity;
        this.presenter = null;
    }

    public abstract void onDataReceived(T object);

    @Override
    public void onFailure(ResponseException e) {
        onFinish();
        if (isViewAttached()) {
            onRequestFailed(e);
        }
    }

    public abstract void onRequestFailed(ResponseException e);

    public void onFinish() {
    }

    @Override
    public void onSuccess(T object) {
        onFinish();
        if (isViewAttached()) {
            onDataReceived(object);
        }
    }

    public boolean isViewAttached() {
        if (activity != null) {
            return activity.isActivityRunning();
        } else {
            return presenter.isActive();
        }
    }

    @Override
    public void onStart() {
        // onStart only calls onFinish, so the start codes from the delegating callbacks end the
        // loading state without showing any error.
        onFinish();
    }
}
