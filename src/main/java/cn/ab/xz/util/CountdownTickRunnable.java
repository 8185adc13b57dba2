/*
 * Performs one countdown tick on the market adapter's tracked rows. For each commodity in the
 * holder map it lowers the remaining on-sale time by one, then either refreshes the row through
 * startCountDown or drops the entry. PriceCountdownTask posts it to the adapter's handler.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.market.NewMarketCommodityListInfo;
import com.jalvorix.mobao.android305.presenter.adapter.MarketCommodityListAdapter2;

import java.util.Iterator;

class CountdownTickRunnable implements Runnable {
    final PriceCountdownTask task;
    CountdownTickRunnable(PriceCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run
            () {
        Iterator<NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean> it =
            MarketCommodityListAdapter2.getHolderMap(task.adapter).keySet().iterator();
        while (it.hasNext()) {
            NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean commodity = it.next();
            MarketCommodityListAdapter2.ViewHolder holder = MarketCommodityListAdapter2.getHolderMap(task.adapter).get(commodity);
            // The decrement runs before the tag check, so a commodity whose row was reused still
            // loses this tick's unit before it is dropped.
            commodity.setOnSaleLeftTime(commodity.getOnSaleLeftTime() - 1);
            // 视图已复用给其他商品时，不再更新并移除
            if (holder.itemView.getTag().equals(commodity)) {
                MarketCommodityListAdapter2.startCountDown(task.adapter, commodity, holder);
            } else {
                it.remove();
                MarketCommodityListAdapter2.getHolderMap(task.adapter).remove(commodity);
            }
        }
    }
}
