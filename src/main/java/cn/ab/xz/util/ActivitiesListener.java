/*
 * Holds an ActivitiesActivity as an ApiSessionMarker and declares no behaviour of its own.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.user.ActivitiesActivity;

public class ActivitiesListener implements ApiSessionMarker {
    final ActivitiesActivity activity;

    public ActivitiesListener(ActivitiesActivity activity) {
        this.activity = activity;
    }
}
