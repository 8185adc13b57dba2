package cn.ab.xz.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;

import cn.ab.xz.zc.RefreshListener;

/**
 * Base for the mall fragments. The view is built once by createView, then initData runs. A layout
 * that holds the shared main_header gets its title and right text through setTitle and
 * setRightText, and the right text's clicks go to onClick.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected View view;
    protected boolean destroyed;

    protected abstract View createView(LayoutInflater inflater);

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        destroyed = false;
        if (view == null) {
            view = createView(inflater);
            View rightTextContainer = view.findViewById(R.id.main_header_right_txt_container);
            if (rightTextContainer != null) {
                rightTextContainer.setOnClickListener(this);
            }
            initData();
        } else if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    public View findViewById(int id) {
        return view == null ? null : view.findViewById(id);
    }

    public void setTitle(String title) {
        TextView titleView = (TextView) findViewById(R.id.main_header_content_tv);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * An empty text hides the right button.
     */
    public void setRightText(String text) {
        TextView rightTextView = (TextView) findViewById(R.id.main_header_right_text);
        View rightTextContainer = findViewById(R.id.main_header_right_txt_container);
        if (rightTextView != null) {
            rightTextView.setText(text);
        }
        if (rightTextContainer != null) {
            rightTextContainer.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Shows or hides the host screen's progress dialog.
     */
    public void setLoadingVisible(boolean visible) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setProgressVisible(visible);
        }
    }

    /**
     * A fragment that is a RefreshListener is told that its content starts or stops refreshing.
     */
    public void setRefreshing(boolean refreshing) {
        if (this instanceof RefreshListener) {
            if (refreshing) {
                ((RefreshListener) this).onRefreshStart();
            } else {
                ((RefreshListener) this).onRefreshEnd();
            }
        }
    }

    /**
     * True while the fragment is attached and not destroyed.
     */
    public boolean isAlive() {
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
