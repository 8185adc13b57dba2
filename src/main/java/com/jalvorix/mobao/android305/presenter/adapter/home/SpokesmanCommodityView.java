/*
 * Shows one spokesman commodity as a card. setData binds the image, name, price and reward text,
 * or hides the card when it gets null. onClick sends taps either to a share dialog or to opening
 * the commodity. Both paths read the commodity and source tag stored by the last setData call. The
 * share dialog is built on the first share tap and dropped whenever new data arrives.
 */
package com.jalvorix.mobao.android305.presenter.adapter.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ab.xz.util.ShareManager;
import cn.ab.xz.util.ShareDialog;
import cn.ab.xz.zc.ResourceBinder;
import cn.ab.xz.util.ViewUtils;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.spokesman.SpokesmanCommodity;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.Misc;

import java.util.LinkedHashMap;

public class SpokesmanCommodityView extends LinearLayout implements View.OnClickListener{
    private SpokesmanCommodity commodity;
    private ImageView imageView;
    private TextView nameView;
    private TextView discountPriceView;
    private TextView diamondRewardView;
    /**
     * Built lazily in onClick with share content taken from the commodity current at that moment,
     * so it must be cleared whenever the commodity changes.
     */
    private ShareDialog shareDialog;
    private View shareView;
    /**
     * Source value handed on to RecommendationItem.openCommodity when the card itself is tapped.
     */
    private String sourceTag;

    public SpokesmanCommodityView(Context context) {
        super(context);
        init();
    }

    public SpokesmanCommodityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpokesmanCommodityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_spokesman_commodity, this, true);
        imageView = (ImageView) findViewById(R.id.commodity_img);
        nameView = (TextView) findViewById(R.id.commodity_name);
        discountPriceView = (TextView) findViewById(R.id.discount_price);
        diamondRewardView = (TextView) findViewById(R.id.diamond_amount_reward);
        shareView = findViewById(R.id.share);

        // The same listener serves the share button and the whole card; onClick tells them apart
        // by comparing the clicked view with shareView and this.
        ViewUtils.setOnClickListener(this, new View[]{shareView, this});
    }

    /**
     * Clearing shareDialog here forces the next share tap to build a dialog for the new item
     * instead of showing one that still holds the previous item's share content.
     */
    public void setData(SpokesmanCommodity item, String source){
        commodity = item;
        sourceTag = source;

        //每次切换数据后要重置掉
        shareDialog = null;

        // INVISIBLE rather than GONE, so an empty card still takes its place in the layout.
        if(commodity == null){
            ViewUtils.setVisibility(View.INVISIBLE, new View[]{this});
        }else{
            ViewUtils.setVisibility(View.VISIBLE, new View[]{this});

            Context context = getContext();

            ResourceBinder.loadImage(context, commodity.getThumbnail(), R.drawable.commodity_default, 
            		R.drawable.commodity_default, imageView);
            nameView.setText(commodity.getCommodityName());
            // The stored price is divided by one million before formatting, so 12500000 becomes
            // 12.5 and is shown after the currency sign.
            discountPriceView.setText("￥" + Misc.normalDecimalShow(commodity.getPrice() / 1000000d));
            // The reward value is scaled by the same one-million divisor and inserted into the
            // diamond_amount_reward format string.
            diamondRewardView.setText(String.format(context.getResources().getString(R.string.diamond_amount_reward), 
                    Misc.normalDecimalShow(commodity.getSpokesmanRewardValue() / 1000000d)));
        }
    }

    @Override
    public void onClick(View v) {
        if(commodity != null){
            Context context = getContext();

            if(v == shareView){
                // The dialog constructor needs a BaseActivity, so a share tap in any other context
                // does nothing.
                if(context instanceof BaseActivity){
                    if(shareDialog == null){
                        shareDialog = new ShareDialog((BaseActivity) context, RecommendationItem.createShareContent(commodity, null));
                        shareDialog.setShareHint("分享给新用户购买后就能获得钻石奖励哦！");
                        shareDialog.setOnShareClickListener(new ShareManager.OnShareClickListener() {

                            @Override
                            public boolean onShareClick(String shareTarget) {
                                LinkedHashMap<String, Object> retMap=new LinkedHashMap<String, Object>();
                                // Each share target choice is logged with the commodity id and the
                                // chosen channel.
                                retMap.put("commodityId", commodity.getCommodityId());
                                retMap.put("shareChannel", shareTarget);
                                Misc.basicLogInfo("SpokesmanCommodityShareClicked", retMap);
                                return true;
                            }
                        });
                    }
                    shareDialog.show();
                }
            }else if(v == this){
                // A tap anywhere on the card other than the share button opens the commodity
                // detail with the stored source tag.
                RecommendationItem.openCommodity(context, commodity, sourceTag);
            }
        }
    }
}
