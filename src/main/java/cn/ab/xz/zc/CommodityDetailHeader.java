package cn.ab.xz.zc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailImageItem;
import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailItem;
import com.jalvorix.mobao.android305.entity.newmall.CommodityInfo;
import com.jalvorix.mobao.android305.utils.Misc;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Top of the commodity detail page: picture, name, price (the range until a spec is chosen, then
 * the spec's price) and sales. It fills the header view it is bound to when that is a layout.
 * Prices are in millionths of a yuan.
 */
public class CommodityDetailHeader {
    private final Context context;
    private ImageView imageView;
    private TextView nameView;
    private TextView priceView;
    private TextView salesView;

    public CommodityDetailHeader(Context context) {
        this.context = context;
    }

    public void bindView(View headerView) {
        if (!(headerView instanceof ViewGroup)) {
            return;
        }
        ViewGroup header = (ViewGroup) headerView;
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        header.addView(imageView, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        nameView = new TextView(context);
        header.addView(nameView, 1);
        priceView = new TextView(context);
        header.addView(priceView, 2);
        salesView = new TextView(context);
        header.addView(salesView, 3);
    }

    public void setData(CommodityDetailItem item) {
        if (nameView == null || item == null || item.commodity == null) {
            return;
        }
        nameView.setText(item.commodity.getCommodityName());
        String min = Misc.normalDecimalShow(item.minPrice / 1E06);
        String max = Misc.normalDecimalShow(item.maxPrice / 1E06);
        priceView.setText("￥" + (item.minPrice == item.maxPrice ? min : min + "-" + max));
        salesView.setText("已售" + item.sumSales + "件");
        String imageUrl = item.commodity.getThumbnail();
        if (item.commodityImageList != null && item.commodityImageList.bannerImage != null
                && !item.commodityImageList.bannerImage.isEmpty()) {
            CommodityDetailImageItem first = item.commodityImageList.bannerImage.get(0);
            imageUrl = first.commodityImageUrl;
        }
        ImageLoader.getInstance().displayImage(imageUrl, imageView);
    }

    /**
     * Shows the price (and picture, when it has one) of the chosen spec.
     */
    public void updateCommodityInfo(CommodityInfo info) {
        if (priceView == null || info == null) {
            return;
        }
        priceView.setText("￥" + Misc.normalDecimalShow(info.getPrice() / 1E06));
        if (info.getThumbnail() != null) {
            ImageLoader.getInstance().displayImage(info.getThumbnail(), imageView);
        }
    }

    /**
     * Stops a picture still loading for the page that is going away.
     */
    public void finish() {
        if (imageView != null) {
            ImageLoader.getInstance().cancelDisplayTask(imageView);
        }
    }
}
