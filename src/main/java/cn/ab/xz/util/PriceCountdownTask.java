/*
 * Timer task that, while the market adapter has tracked rows, posts a CountdownTickRunnable to the
 * adapter's handler. Each tick's row updates then run on that handler's thread instead of the
 * timer thread.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.adapter.MarketCommodityListAdapter2;

import java.util.TimerTask;

public class PriceCountdownTask extends TimerTask {
    final MarketCommodityListAdapter2 adapter;

    public PriceCountdownTask(MarketCommodityListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (MarketCommodityListAdapter2.getHolderMap(adapter) == null ||
            MarketCommodityListAdapter2.getHolderMap(adapter).isEmpty()) {
            return;
        }
        MarketCommodityListAdapter2.getHandler(adapter).post(new CountdownTickRunnable(this));
    }
}
