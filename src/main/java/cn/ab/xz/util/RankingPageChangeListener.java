package cn.ab.xz.util;

import android.support.v4.view.ViewPager;

import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.zchat.presenter.activity.ZChatRankingActivity;

/**
 * Logs a page event for each ranking tab the user switches to.
 */
public class RankingPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ZChatRankingActivity activity;

    public RankingPageChangeListener(ZChatRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        Misc.basicLogInfo("RankingPage" + position);
    }
}
