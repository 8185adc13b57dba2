/*
 * Shows one bare View as the whole screen and hands its clicks to a HiddenCloseListener built on
 * this activity.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.ab.xz.util.HiddenCloseListener;

/**
 * An empty screen that closes when touched.
 */
public class HiddenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The plain View fills the window, so a tap anywhere reaches the listener.
        View view = new View(this);
        view.setOnClickListener(new HiddenCloseListener(this));
        setContentView(view);
    }
}
