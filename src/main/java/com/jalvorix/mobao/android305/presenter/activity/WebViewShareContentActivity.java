/*
 * Shows a refreshable web page like its parent, but also makes the header's share button visible.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.os.Bundle;

/**
 * 用于需要将正在访问的网址分享给别人看得
 */
public class WebViewShareContentActivity extends RefreshWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setShareButtonVisible(true);
    }
}
