package cn.ab.xz.util;

import android.support.v4.app.FragmentActivity;

/**
 * A screen that helpers and dialogs work on: its activity, its progress indicator and whether it
 * is still running. The two base activities name the last two differently, so both names are here.
 */
public interface ActivityProvider {

    FragmentActivity getActivity();

    void showProgress(boolean show);

    void setProgressVisible(boolean visible);

    boolean isActivityRunning();

    boolean isAlive();
}
