/*
 * Page change listener for the message screen's pager. It reacts to each selected page by running
 * the activity's back-press handling and logging the page name.
 */
package cn.ab.xz.util;

import android.support.v4.view.ViewPager;

import com.jalvorix.mobao.android305.presenter.activity.MessageActivity;
import com.jalvorix.mobao.android305.utils.Misc;

public class MessagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MessageActivity activity;

    public MessagePageChangeListener(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    @Override // android.support.v4.view.ViewPager.SimpleOnPageChangeListener, android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // This runs on every page change, before the page name is logged.
        MessageActivity.handleBackPress(activity);
        // Only pages 0 and 1 are logged, as "SpectacularPage" and "MessagePage"; any other index
        // logs nothing.
        switch (position) {
            case 0:
                Misc.basicLogInfo("SpectacularPage");
                return;
            case 1:
                Misc.basicLogInfo("MessagePage");
                return;
            default:
                return;
        }
    }
}
