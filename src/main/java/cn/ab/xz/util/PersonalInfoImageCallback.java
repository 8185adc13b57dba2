/*
 * Receives a new head icon bitmap and its URL and hands both to an update task. runOnUiThread runs
 * the task at once when already on the UI thread, and otherwise posts it there.
 */
package cn.ab.xz.util;

import android.graphics.Bitmap;

import com.jalvorix.mobao.android305.presenter.activity.user.PersonalInfoActivity;

public class PersonalInfoImageCallback implements HeadIconPicker.HeadIconListener {

    final PersonalInfoActivity activity;

    public PersonalInfoImageCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadIconChanged(final Bitmap bm, final String headUrl) {
        activity.runOnUiThread(
                new PersonalInfoImageUpdateTask(this, bm, headUrl));
    }
}
