/*
 * Holder for the recommendation title row; it binds nothing beyond storing the item.
 */
package cn.ab.xz.util;

import android.view.View;

public class RecommendTitleHolder extends BaseCommodityHolder {

    public RecommendTitleHolder(View view) {
        super(view);
    }

}
