package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.mall.ShoppingCartActivity;

// Refreshes the cart list every second while the activity is alive.
public class CartRefreshTask implements Runnable {

    final ShoppingCartActivity activity;

    public CartRefreshTask(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isAlive()) {
            ShoppingCartActivity.getAdapter(activity).notifyDataSetChanged();
            // Posts activity.pollTask again after 1000 ms. Once isAlive() is false, nothing is
            // posted and the loop stops.
            activity.mHandler.postDelayed(activity.pollTask, 1000);
        }

    }

}
