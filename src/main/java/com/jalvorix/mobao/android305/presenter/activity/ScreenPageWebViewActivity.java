/*
 * Reuses the refreshing web view screen but adds FLAG_SHOW_WHEN_LOCKED to its window after
 * creation, so it can appear over the lock screen.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.os.Bundle;
import android.view.WindowManager;

/**
 * 可在锁屏上显示的RefreshWebViewActivity
 */
public class ScreenPageWebViewActivity extends RefreshWebViewActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
  }
}
