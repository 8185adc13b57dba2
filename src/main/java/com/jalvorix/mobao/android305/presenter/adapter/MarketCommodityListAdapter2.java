/*
 * Binds market commodity rows in a RecyclerView through a header/footer base adapter and keeps a
 * per-second refresh running for items on sale. Construction starts a java.util.Timer that runs a
 * PriceCountdownTask, built with this adapter, after one second and then every second. Binding an
 * on-sale item starts its countdown and records its holder in holderMap. The holder map, the
 * Handler and startCountDown are reachable from outside through static accessors. stopTimer ends
 * the refresh for good.
 */
package com.jalvorix.mobao.android305.presenter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import cn.ab.xz.util.HeaderFooterAdapter;
import cn.ab.xz.util.PriceCountdownTask;
import cn.ab.xz.util.ShareImageHelper;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.market.NewMarketCommodityListInfo;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.view.TimeView2;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class MarketCommodityListAdapter2 extends HeaderFooterAdapter<NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean> {
    /**
     * The icons are decoded once per adapter and reused for every row.
     */
    private Bitmap coinBitmap = ShareImageHelper.decodeScaledResource(R.drawable.commodity_price_coin_icon);
    private Bitmap rmbBitmap = ShareImageHelper.decodeScaledResource(R.drawable.commodity_price_rmb_icon);
    private Bitmap defaultBitmap = ShareImageHelper.decodeScaledResource(R.drawable.commodity_default);
    /**
     * Maps each bound on-sale item to the holder showing it. A ConcurrentHashMap allows reads from
     * other threads, such as the Timer's background thread, while binding adds entries.
     */
    private Map<NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean, ViewHolder> holderMap = new ConcurrentHashMap<>();

    /**
     * Both the first delay and the period of the timer task, in milliseconds.
     */
    private long refreshInterval = 1000;
    private Timer timer = new Timer();
    private TimerTask timerTask;
    /**
     * Created without a Looper argument, so it posts to the thread that constructed the adapter.
     */
    private Handler handler = new Handler();

    public MarketCommodityListAdapter2(RecyclerView hostRecyclerView, Context context, List<NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean> list) {
        super(hostRecyclerView, context, list);
        startTimer();
    }

    private void startTimer() {
        timerTask = new PriceCountdownTask(this);
        // The first run comes after 1000 ms, then the task repeats with a fixed 1000 ms delay
        // between runs.
        timer.schedule(timerTask, refreshInterval, refreshInterval);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder() {
        View view = View.inflate(context, R.layout.market_commodity_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * One-way: the cancelled Timer is nulled and startTimer runs only from the constructor, so
     * this adapter cannot resume its refresh afterwards.
     */
    public void stopTimer() {
        timer.cancel();
        timer = null;
        timerTask = null;
    }

    /**
     * 倒计时任务
     *
     * @param item
     * @param holder
     */
    private void startCountDown(NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean item, ViewHolder holder) {
        holder.countDownTimer.updateRushTime(item.getStartTime(), item.getEndTime(), true);
    }


    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean item = list.get(position);

        // The row view carries its item as a tag.
        holder.itemView.setTag(item);

        // The default image is set first, so a recycled row does not show the previous item's
        // picture while the thumbnail loads.
        vh.commodityImg.setImageBitmap(defaultBitmap);
        String thumbnail = item.getThumbnail();
        ImageLoader.getInstance().displayImage(thumbnail, vh.commodityImg);

        vh.commodityName.setText(item.getCommodityName());

        // Price is stored scaled by one million: 12500000 becomes 12.5, which is then shown with
        // scale 2.
        double v = item.getPrice() / 1000000.0d;

        vh.discountPrice.setText(Misc.scale(v, 2));
        // The original price is shown as given, with the strike-through set in ViewHolder.
        vh.price.setText(item.getOriginalPrice());

        int costType = item.getCostType();

        // Cost type 0 or 2 shows the coin icon. Any other value, such as 1, shows the RMB icon.
        if (costType == 2 || costType == 0) {
            vh.coinType.setImageBitmap(coinBitmap);
        } else {
            vh.coinType.setImageBitmap(rmbBitmap);
        }

        int commodityType = item.getCommodityType();


        // A group-buying item with groupneedpeople 3 reads "3人团 团长优惠". Visibility is set in both
        // branches because holders are recycled and would otherwise keep the previous row's state.
        if (commodityType == NewMarketCommodityListInfo.GROUP_BUYING_COMMODITY_TYPE) {
            vh.groupBuyingCount.setText(item.getGroupneedpeople() +"人团 团长优惠");
            vh.tagGroupBuying.setVisibility(View.VISIBLE);
            vh.groupBuyingCount.setVisibility(View.VISIBLE);

        } else {
            vh.groupBuyingCount.setVisibility(View.GONE);
            vh.tagGroupBuying.setVisibility(View.GONE);
        }


        // Only on-sale items get a countdown and a holderMap entry. Every other type hides the
        // countdown and the over tag.
        if (commodityType == NewMarketCommodityListInfo.ON_SALE_COMMODITY_TYPE) {
            startCountDown(item, (ViewHolder) holder);
            holderMap.put(item, (ViewHolder) holder);
        } else {
            ((ViewHolder) holder).tagOver.setVisibility(View.GONE);
            ((ViewHolder) holder).countDownTimer.setVisibility(View.GONE);
        }
    }

    /**
     * These static accessors expose the holder map, the Handler and startCountDown to code outside
     * this class.
     */
    public static Map<NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean, ViewHolder> getHolderMap(MarketCommodityListAdapter2 adapter) {
        return adapter.holderMap;
    }

    public static Handler getHandler(MarketCommodityListAdapter2 adapter) {
        return adapter.handler;
    }

    public static void startCountDown(MarketCommodityListAdapter2 adapter, NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean item, ViewHolder holder) {
        adapter.startCountDown(item, holder);
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. The generated ViewBinder
     * fills its fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.commodity_img)
        ImageView commodityImg;
        @Bind(R.id.commodity_name)
        TextView commodityName;
        @Bind(R.id.discount_price)
        TextView discountPrice;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.coin_type)
        ImageView coinType;
        @Bind(R.id.count_down_timer)
        TimeView2 countDownTimer;
        @Bind(R.id.tag_over)
        View tagOver;

        @Bind(R.id.tag_group_buying)
        View tagGroupBuying;
        @Bind(R.id.group_buying_count)
        TextView groupBuyingCount;


        public ViewHolder(View view) {
            super(view);
            // Binding has to come first, because the strike-through on the original price and the
            // over tag handed to the countdown view both use the bound fields.
            ButterKnife.bind(this, itemView);
            // 删除线
            price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            //倒计时
            countDownTimer.setTagOver(tagOver);
        }
    }
}
