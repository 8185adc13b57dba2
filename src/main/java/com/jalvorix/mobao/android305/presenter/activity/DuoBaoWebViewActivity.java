/*
 * Web view screen whose header back button steps back through the page history before closing, and
 * whose header shows only when the launch bundle asks for it.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvorix.mobao.android305.R;

public class DuoBaoWebViewActivity extends RefreshWebViewActivity {

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_header_iv_back) {
            // Back closes the screen only when the web view has no earlier page to return to.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }

        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent i = getIntent();
        Bundle bundle = i.getBundleExtra("WebviewBundelName");

        if (bundle != null) {
            // A bundle without ShowHeader hides the header; with no bundle at all, the visibility
            // set by the base class stays.
            boolean showHeader = bundle.getBoolean("ShowHeader", false);
            setHeaderVisible(showHeader);
        }
    }
}
