/*
 * Row holder for a section title: bindData casts the item to CommodityTitleItem and shows its
 * content in the title view, so any other item type throws ClassCastException.
 */
package cn.ab.xz.util;

import android.support.design.R;
import android.view.View;
import android.widget.TextView;

import com.jalvorix.mobao.android305.entity.newmall.shopping.CommodityTitleItem;

public class CartTitleHolder extends BaseCommodityHolder {
    private TextView titleView;

    public CartTitleHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.title);
    }

    @Override
    public void bindData(Object data) {
        super.bindData(data);
        CommodityTitleItem item = (CommodityTitleItem) data;
        titleView.setText(item.content);
    }

}
