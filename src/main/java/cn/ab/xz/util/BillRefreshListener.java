/*
 * Connects the pull gesture on the diamond bill list to the activity's bill reload.
 * DiamondBillCallback.onFinish later ends the refresh animation.
 */
package cn.ab.xz.util;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalvorix.zchat.presenter.activity.ZChatDiamondBillActivity;

public class BillRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final ZChatDiamondBillActivity activity;

    public BillRefreshListener(ZChatDiamondBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The gesture only triggers the reload; the refresh animation keeps running until the
        // reload's callback finishes it.
        ZChatDiamondBillActivity.refreshBills(activity);
    }
}
