package cn.ab.xz.zc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailPropertyItem;
import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailPropertyList;
import com.jalvorix.mobao.android305.view.AutoLinefeedViewGroup;

/**
 * One property group of a commodity (colour, size...): its name and one check box per option, of
 * which at most one is checked. Each option keeps its box as relationView, so the pager can turn
 * sold-out combinations off.
 */
public class PropertyHolder {
    public final View rootView;
    private final Context context;
    private CommodityDetailPropertyList data;
    private OnPropertyCheckedListener listener;

    public PropertyHolder(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
    }

    public void setOnPropertyCheckedListener(OnPropertyCheckedListener listener) {
        this.listener = listener;
    }

    public CommodityDetailPropertyList getData() {
        return data;
    }

    public CommodityDetailPropertyItem getCheckedPropertyItem() {
        return data == null ? null : data.checkedItem;
    }

    public void setData(CommodityDetailPropertyList data) {
        this.data = data;
        ViewGroup root = (ViewGroup) rootView;
        root.removeAllViews();
        TextView nameView = new TextView(context);
        nameView.setText(data.propertyName);
        root.addView(nameView);
        AutoLinefeedViewGroup options = new AutoLinefeedViewGroup(context);
        root.addView(options);
        if (data.commodityPropertyArray == null) {
            return;
        }
        for (final CommodityDetailPropertyItem item : data.commodityPropertyArray) {
            CheckBox box = new CheckBox(context);
            box.setText(item.propertyValue);
            box.setChecked(item == data.checkedItem);
            item.relationView = box;
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onOptionChanged(item, isChecked);
                }
            });
            options.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void onOptionChanged(CommodityDetailPropertyItem item, boolean isChecked) {
        if (isChecked) {
            CommodityDetailPropertyItem previous = data.checkedItem;
            data.checkedItem = item;
            item.checkType = CommodityDetailPropertyItem.CHECKED;
            if (previous != null && previous != item) {
                previous.checkType = CommodityDetailPropertyItem.NORMAL;
                previous.relationView.setChecked(false);
            }
        } else if (data.checkedItem == item) {
            data.checkedItem = null;
            item.checkType = CommodityDetailPropertyItem.NORMAL;
        } else {
            return;
        }
        if (listener != null) {
            listener.onPropertyChecked();
        }
    }

    public interface OnPropertyCheckedListener {
        void onPropertyChecked();
    }
}
