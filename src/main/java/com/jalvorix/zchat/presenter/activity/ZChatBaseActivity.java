/*
 * Common base for the ZChat screens. onCreate installs a shared layout with a header bar (back,
 * title, camera, send, pop and right text) and inflates the subclass's getLayoutId() into its
 * content frame before calling initView(), so the header views already exist when subclasses
 * configure them. Header clicks all reach onClick, which here only finishes on back; subclasses
 * override it and call super. It also locks portrait orientation, applies slide transitions on
 * start and finish, and implements ActivityProvider by delegating to showProgress and
 * isActivityRunning.
 */
package com.jalvorix.zchat.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ab.xz.util.ActivityProvider;
import cn.ab.xz.util.BaseAlertDialog;
import cn.ab.xz.util.BasicLogReporter;
import cn.ab.xz.util.LogUtil;

import com.jalvorix.zchat.R;

import java.util.LinkedHashMap;

public abstract class ZChatBaseActivity extends FragmentActivity implements View.OnClickListener, ActivityProvider {

    /**
     * False from onCreate and set true before super.onDestroy; isActivityRunning combines it with
     * isFinishing.
     */
    protected boolean destroyed;
    private BaseAlertDialog progressDialog;

    /**
     * The dialog is created only when asked to show, so showProgress(false) before any show does
     * nothing. While the activity is finishing, even showProgress(true) dismisses it.
     */
    @Override
    public void showProgress(boolean show) {
        if (show || progressDialog != null) {
            if (progressDialog == null) {
                View view = View.inflate(this, R.layout.zchat_common_progressbar, null);
                progressDialog = new BaseAlertDialog(this, view);
            }
            if (show && !isFinishing()) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Boolean extra; when true, handlePushIntent hides the back button.
     */
    public static final String PUSH_INTENT = "PUSH_INTENT";
    public TextView titleView;
    public View headerView;
    public RelativeLayout backButton, cameraButton, sendButton, popButton;
    public TextView rightTextView;

    /**
     * These header setters use the views found in onCreate, which are still null before that;
     * subclasses call them from initView, after the lookup.
     */
    public void setHeaderVisible(boolean visible) {
        if (visible) {
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
        }
    }

    public void setBackVisible(boolean visible) {
        if (visible) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

    public void setPopVisible(boolean visible) {
        if (visible) {
            popButton.setVisibility(View.VISIBLE);
        } else {
            popButton.setVisibility(View.GONE);
        }
    }

    public void setSendVisible(boolean visible) {
        if (visible) {
            sendButton.setVisibility(View.VISIBLE);
        } else {
            sendButton.setVisibility(View.GONE);
        }
    }

    public void setCameraVisible(boolean visible) {
        if (visible) {
            cameraButton.setVisibility(View.VISIBLE);
        } else {
            cameraButton.setVisibility(View.GONE);
        }
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    @Override
    public void finish() {
        // Plays the backward slide pair, mirroring the forward pair used in startActivity.
        super.finish();
        overridePendingTransition(R.anim.zchat_trans_pre_enter, R.anim.zchat_trans_next_exit);
    }

    public void setTitleResId(int resId) {
        titleView.setText(resId);
    }

    /**
     * Called from onCreate after the header views are found and the subclass layout is inflated,
     * and before handlePushIntent.
     */
    protected abstract void initView();

    /**
     * A null intent keeps the previous fromPush. A new intent without the extra resets fromPush to
     * false, but the back button stays hidden once hidden, because nothing here shows it again.
     */
    public void handlePushIntent(Intent intent) {
        if (intent != null) {
            this.fromPush = intent.getBooleanExtra(PUSH_INTENT, false);
        }
        if (this.fromPush) {
            backButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back id is handled; the camera, send and pop buttons also route here, so
        // subclasses must override to react to them.
        int resId = v.getId();
        if (resId == R.id.zchat_main_header_iv_back) {
            finish();
        }
    }

    public boolean fromPush = false;
    private FrameLayout contentLayout;
    public static final String CROP_HEADER_ICON_NAME = "cropped.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Dropping the support library's saved fragment state means fragments are not
            // recreated after a restore, so each screen starts with none.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        destroyed = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.zchat_main);
        this.headerView = findViewById(R.id.zchat_main_header);
        this.backButton = (RelativeLayout) findViewById(R.id.zchat_main_header_iv_back);
        this.titleView = (TextView) findViewById(R.id.zchat_main_header_content_tv);
        this.backButton.setOnClickListener(this);
        // right button
        cameraButton = (RelativeLayout) findViewById(R.id.zchat_main_header_iv_camera);
        sendButton = (RelativeLayout) findViewById(R.id.zchat_main_header_iv_send);
        cameraButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        rightTextView = (TextView) findViewById(R.id.zchat_main_header_right_text);
        popButton = (RelativeLayout) findViewById(R.id.zchat_main_header_iv_pop);
        popButton.setOnClickListener(this);

        contentLayout = (FrameLayout) findViewById(R.id.zchat_main_content);
        // The subclass layout is inflated into the content frame before initView, so findViewById
        // inside initView finds its views.
        contentLayout.addView(View.inflate(this, getLayoutId(), null));
        initView();
        handlePushIntent(getIntent());
        // Reports a PageCreated event carrying the concrete class name.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("PageName", getClass().getSimpleName());
        BasicLogReporter.logBasicInfo("PageCreated", params);

    }

    protected abstract int getLayoutId();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handlePushIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("className", this.getClass().getSimpleName());

    }

    public void setRightText(int textId) {
        this.rightTextView.setText(textId);
    }

    public void setRightText(String text) {
        this.rightTextView.setText(text);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The forward slide is applied to every launch made through this activity, including
        // startActivityForResult below.
        overridePendingTransition(R.anim.zchat_trans_next_enter, R.anim.zchat_trans_pre_exit);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.zchat_trans_next_enter, R.anim.zchat_trans_pre_exit);
    }

    /**
     * Finishes without the backward slide that the overridden finish adds.
     */
    public void superFinish() {
        super.finish();
    }

    public void hideKeyboard() {
        // peekDecorView returns null when the window has no decor yet; in that case nothing is
        // hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Running means the activity is not finishing and onDestroy has not been reached.
     */
    @Override
    public boolean isActivityRunning() {
        LogUtil.debug("isActivityRunning", "isFinishing==" + isFinishing() + "::" + "isDestoryed==" + destroyed
                + ":::" + "isActivityRunning=＝" + (!isFinishing() && !destroyed));
        return !isFinishing() && !destroyed;
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public void setProgressVisible(boolean visible) {
        showProgress(visible);
    }

    @Override
    public boolean isAlive() {
        return isActivityRunning();
    }

}
