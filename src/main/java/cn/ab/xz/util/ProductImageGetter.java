/*
 * Html.ImageGetter that parses each img source as an integer drawable resource id and sizes it to
 * the text: height is 1.2 times the font_size_special_small2 dimension, truncated, and width twice
 * that, so 20px gives 24 by 48. A size of 0 falls back to the drawable's intrinsic width; a
 * non-numeric source makes Integer.parseInt throw.
 */
package cn.ab.xz.util;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;

class ProductImageGetter implements Html.ImageGetter {
    final CartCommodityHolder holder;

    ProductImageGetter(CartCommodityHolder holder) {
        this.holder = holder;
    }

    @Override
    public Drawable getDrawable(String source) {
        int imageSize = (int) (BaseApplication.getContext().getResources()
                .getDimension(R.dimen.font_size_special_small2) * 1.2);
        int imageResource = Integer.parseInt(source);
        Drawable d = BaseApplication.getContext().getResources()
                .getDrawable(imageResource);
        d.setBounds(0, 0, imageSize * 2 == 0 ? d.getIntrinsicWidth()
                : imageSize * 2, imageSize);
        return d;
    }
}
