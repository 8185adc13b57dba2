/*
 * Base screen for portrait activities with a shared header and a content frame. Subclasses supply
 * the content layout and initView, and may override handleIntent. onCreate runs these in order:
 * inflate, then initView, then handleIntent with the launch intent. Later intents delivered to a
 * running instance also go to handleIntent, and the header back button finishes the activity.
 */
package com.jalvorix.download;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class BaseActivity extends FragmentActivity implements
        View.OnClickListener {

    private FrameLayout contentLayout;
    private FrameLayout headerLayout;

    private View backButton;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.main);

        backButton = findViewById(R.id.main_header_iv_back);
        headerLayout = (FrameLayout) findViewById(R.id.header);

        contentLayout = (FrameLayout) findViewById(R.id.content);
        titleView = (TextView) findViewById(R.id.main_header_content_tv);
        // The subclass layout is added before initView runs, so initView can find its views.
        contentLayout.addView(View.inflate(this, getLayoutId(), null));
        initView();
        handleIntent(getIntent());
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Called after initView on create and again from onNewIntent, and does nothing unless
     * overridden.
     */
    public void handleIntent(Intent intent) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled here. Subclasses overriding onClick must call super to
        // keep it.
        if (v.getId() == R.id.main_header_iv_back) {
            finish();
            return;
        }

    }

}
