/*
 * A vertical card for one market commodity. set fills in the picture, name, discounted price,
 * struck-through original price and currency icon, and shows or hides the tag views according to
 * the commodity type. A tap goes through openCommodity, which adds the commodityId to the detail
 * URL, opens it in MarketWebViewActivity and logs the click together with the page name.
 * createShareContent is static and builds share parameters for a commodity without needing a view.
 * Every constructor runs init, so all child fields exist before set is called.
 */
package com.jalvorix.mobao.android305.presenter.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.ClickBinder;
import com.nostra13.universalimageloader.core.ImageLoader;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.ShareImageHelper;
import cn.ab.xz.util.UrlUtil;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.market.NewMarketCommodityListInfo;
import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailItem;
import com.jalvorix.mobao.android305.entity.newmall.CommodityShareInfo;
import com.jalvorix.mobao.android305.entity.newmall.ShareMessage;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.presenter.activity.webview.MarketWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.view.TimeView2;

import java.util.LinkedHashMap;
import java.util.Map;

public class RecommendationItem extends LinearLayout implements View.OnClickListener {
    private String pageName;
    public RecommendationItem(Context context) {
        super(context);
        init();
    }

    public RecommendationItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RecommendationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Each instance decodes these three bitmaps when its fields are initialised, before init runs.
     * set picks the coin or RMB icon from them, and shows the default image while a thumbnail
     * loads.
     */
    private Bitmap coinIconBitmap = ShareImageHelper.decodeScaledResource(R.drawable.commodity_price_coin_icon);
    private Bitmap rmbIconBitmap = ShareImageHelper.decodeScaledResource(R.drawable.commodity_price_rmb_icon);
    private Bitmap defaultImageBitmap = ShareImageHelper.decodeScaledResource(R.drawable.commodity_default);
    private void init() {
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.recommendation_item, this, true);
        commodityImg = (ImageView) findViewById(R.id.commodity_img);
        commodityName = (TextView) findViewById(R.id.commodity_name);
        discountPrice = (TextView) findViewById(R.id.discount_price);
        price = (TextView) findViewById(R.id.price);
        coinType = (ImageView) findViewById(R.id.coin_type);
        countDownTimer = (TimeView2) findViewById(R.id.count_down_timer);
        tagOver = findViewById(R.id.tag_over);
        groupBuyingCount = (TextView) findViewById(R.id.group_buying_count);
        multiGrouponTag = (TextView) findViewById(R.id.tag_multi_groupon);
        groupJoinCount = (TextView) findViewById(R.id.groupon_customer_join_count);
        grouponLotteryTag = (ImageView) findViewById(R.id.tag_groupon_lottery);

        // The strike-through flag is set once on the paint, so each set call only has to change
        // the text.
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        ClickBinder.bind(this, this);
    }

    public void set(NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean commodity) {
        this.commodity = commodity;
        // The default image is shown first, so a card given a new commodity does not keep the old
        // picture while the new thumbnail loads.
        commodityImg.setImageBitmap(defaultImageBitmap);
        ImageLoader.getInstance().displayImage(commodity.getThumbnail(), commodityImg);
        commodityName.setText(commodity.getCommodityName());
        // The price is stored in millionths. For example, 9900000 / 1E06 gives the double 9.9,
        // shown as "9.9", and 10000000 shows as "10.0".
        discountPrice.setText("" + commodity.getPrice() / 1E06);
        price.setText(commodity.getOriginalPrice());
        // Cost types 2 and 0 get the coin icon, and every other value gets the RMB icon.
        if (commodity.getCostType() == 2 ||
                commodity.getCostType() == 0) {
            coinType.setImageBitmap(coinIconBitmap);
        } else {
            coinType.setImageBitmap(rmbIconBitmap);
        }

        int commodityType = commodity.getCommodityType();
        if (commodityType == NewMarketCommodityListInfo.GROUP_BUYING_COMMODITY_TYPE ||
                commodityType == NewMarketCommodityListInfo.GROUPON_LOTTERY) {
            // The text is set only for three types. The visibility block below hides the label for
            // all others, so old text from an earlier commodity never shows.
            groupBuyingCount.setText(commodity.getGroupneedpeople() + "人团");
        } else if (commodityType == NewMarketCommodityListInfo.NINE_NINE_COMMODITY_TYPE) {
            groupBuyingCount.setText("9.9包邮");
        }

        if (commodityType == NewMarketCommodityListInfo.GROUP_BUYING_COMMODITY_TYPE ||
                commodityType == NewMarketCommodityListInfo.GROUPON_LOTTERY ||
                commodityType == NewMarketCommodityListInfo.NINE_NINE_COMMODITY_TYPE) {
            groupBuyingCount.setVisibility(VISIBLE);
        } else {
            groupBuyingCount.setVisibility(GONE);
        }
        // Only on-sale commodities start a countdown. For every other type, both the timer and the
        // over tag are hidden.
        if (commodityType == NewMarketCommodityListInfo.ON_SALE_COMMODITY_TYPE) {
            bindCountDown(commodity, countDownTimer, tagOver);
        } else {
            tagOver.setVisibility(GONE);
            countDownTimer.setVisibility(GONE);
        }

        //设置多次团
        if (commodityType == NewMarketCommodityListInfo.MULTI_GROUPON) {
            // Multi-groupon commodities show the rebate text and an "N人已成团" join count. Both views
            // are hidden for every other type.
            multiGrouponTag.setText(commodity.getMaxRebateRate());
            groupJoinCount.setText(commodity.getGroupjoinpeople() + "人已成团");
            ClickBinder.setVisibility(VISIBLE, multiGrouponTag, groupJoinCount);
        } else {
            ClickBinder.setVisibility(GONE, multiGrouponTag, groupJoinCount);
        }
        //刮刮有奖标签
        if (commodityType == NewMarketCommodityListInfo.GROUPON_LOTTERY) {
            // An image is chosen only for groupon-lottery and group-buying types, and the
            // visibility check that follows hides the tag for all others.
            grouponLotteryTag.setImageResource(R.drawable.ic_groupon_lottery);
        } else if (commodityType == NewMarketCommodityListInfo.GROUP_BUYING_COMMODITY_TYPE) {
            grouponLotteryTag.setImageResource(R.drawable.tag_groupon_gen);
        }
        if (commodityType == NewMarketCommodityListInfo.GROUPON_LOTTERY ||
                commodityType == NewMarketCommodityListInfo.GROUP_BUYING_COMMODITY_TYPE) {
            ClickBinder.setVisibility(VISIBLE, grouponLotteryTag);
        } else {
            ClickBinder.setVisibility(GONE, grouponLotteryTag);
        }
    }

    /**
     * pageName is stored after set and is read only when the card is tapped. The one-argument set
     * leaves any earlier pageName unchanged, or null if none was given.
     */
    public void set(NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean commodity,String pageName){
        set(commodity);
        this.pageName=pageName;
    }

    /**
     * Only the start and end times reach TimeView2.updateRushTime, with true as its third
     * argument.
     */
    private void bindCountDown(NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean commodity,
                               TimeView2 countDownTimer, View tagOver) {
        countDownTimer.updateRushTime(commodity.getStartTime(), commodity.getEndTime(), true);
    }

    private ImageView commodityImg;
    private TextView commodityName;
    private TextView discountPrice;
    private TextView price;
    private ImageView coinType;
    private TimeView2 countDownTimer;
    private View tagOver;
    private TextView groupBuyingCount;

    private NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean commodity;

    private TextView multiGrouponTag;//多次团标签
    private TextView groupJoinCount;//成团消费者人数
    private ImageView grouponLotteryTag;//刮刮有奖标签


    @Override
    public void onClick(View view) {
        // The tap only counts for this view itself, after set has run, inside an Activity.
        // pageName may still be null here.
        if (view == this && commodity != null && getContext() instanceof Activity) {
            openCommodity(getContext(), commodity, pageName);
        }
    }

    /** Opens the commodity's detail page from an Activity, and logs the click for pageName. */
    public static void openCommodity(Context context, NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean commodity,
                                     String pageName) {
        // With a context that is not an Activity, nothing happens: no page is opened and no event
        // is logged.
        if (context instanceof Activity) {
            String detailUrlTemplate = ApiUrls.endpoints.getCommodityDetailUrl();
            Map<String, String> params = new LinkedHashMap<>();
            params.put("commodityId", commodity.getCommodityId());
            // A map holding only commodityId is passed to UrlUtil.appendParams together with the
            // endpoint from ApiUrls, and the result replaces the template.
            detailUrlTemplate = UrlUtil.appendParams(detailUrlTemplate, params);
            // The last launch argument is false only for the group-buying type. Groupon-lottery
            // and every other type pass true.
            boolean isGroup = commodity.getCommodityType() ==
                    NewMarketCommodityListInfo.GROUP_BUYING_COMMODITY_TYPE;
            MarketWebViewActivity.startWebViewActivityInsertOtherBasicInfo(
                    (Activity) context, detailUrlTemplate, commodity.getCommodityName(),
                    commodity.getThumbnail(), !isGroup);
            LinkedHashMap<String,Object> mapInfo=new LinkedHashMap<String, Object>();
            mapInfo.put("commodityId",commodity.getCommodityId());
            // The event name is the page name plus a suffix, for example "Home" gives
            // "HomePageCommodityClicked". A null pageName logs an empty string.
            String pageEventName="";
            if (pageName!=null){
                pageEventName=pageName+"PageCommodityClicked";
            }
            LogUtil.debug("RecommendationItemTag","commodityId=="+commodity.getCommodityId()+":pageName=="+pageEventName);
            mapInfo.put("PageName",pageEventName);
            Misc.basicLogInfo("MarketCommodityClicked",mapInfo);
        }
    }

    /**
     * A commodity's share of its detail page: each channel's texts from shareMessage, else (null)
     * the commodity's own name, description and thumbnail.
     */
    public static CommodityShareInfo createShareContent(NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean commodity,
                                                        ShareMessage shareMessage) {
        // A fresh CommodityDetailItem carries only these two fields. It goes to
        // BaseActivity.buildShareParams with a fixed transaction-id string.
        CommodityDetailItem item = new CommodityDetailItem();
        item.commodity = commodity;
        item.shareMessage = shareMessage;
        return BaseActivity.buildShareParams("COMMON_COMMIDITY_TRANSACTION_ID", item);
    }
}
