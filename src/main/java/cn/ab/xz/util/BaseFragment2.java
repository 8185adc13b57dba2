package cn.ab.xz.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorix.zchat.presenter.activity.ZChatBaseActivity;

/**
 * Base for the zchat fragments. The view is built once by createView, then initData runs; later
 * onCreateView calls hand back the same view.
 */
public abstract class BaseFragment2 extends Fragment implements View.OnClickListener {

    protected View view;
    protected boolean destroyed;

    protected abstract View createView(LayoutInflater inflater);

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        destroyed = false;
        if (view == null) {
            view = createView(inflater);
            initData();
        } else if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /**
     * Shows or hides the host's progress dialog when the host is a zchat screen.
     */
    public void showProgress(boolean show) {
        if (getActivity() instanceof ZChatBaseActivity) {
            ((ZChatBaseActivity) getActivity()).showProgress(show);
        }
    }

    /**
     * True while the fragment is attached and not destroyed, so callbacks may touch its views.
     */
    public boolean isActive() {
        return getActivity() != null && isAdded() && !destroyed;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
