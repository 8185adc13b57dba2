/*
 * Lets the user pick commodity property options and a buy count. The first setData builds one
 * PropertyHolder per property group. Each option check recomputes which options are sold out, then
 * resolves the chosen variant by matching the checked options' relation ids against the item's
 * commodityInfo list. The match sets detailItem.currenPrice and is passed to the property
 * listener. Count changes, from the buy holder or from setCount, always send the shared
 * commodityDetailCount object to the count listener.
 */
package com.jalvorix.mobao.android305.presenter.pager.mall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.ab.xz.zc.BuyCountHolder;
import cn.ab.xz.zc.PropertyHolder;
import cn.ab.xz.util.LogUtil;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailCount;
import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailItem;
import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailPropertyItem;
import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailPropertyList;
import com.jalvorix.mobao.android305.entity.newmall.CommodityInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommodityDetailPropertyAndBuyCountPager extends LinearLayout {
    public interface PropertyChangedListener{
        void onPropertyChanged(CommodityInfo info);
    }

    public interface CountChangedListener{
        void onCountChanged(CommodityDetailCount data);
    }

    private LinearLayout propertyContainer;
    private LinearLayout buyContainer;

    private BuyCountHolder buyCountView;
    private List<PropertyHolder> propertyViews = new ArrayList<PropertyHolder>();

    /**
     * One instance for the view's lifetime: handed to the buy holder and sent to the count
     * listener on every change.
     */
    private CommodityDetailCount commodityDetailCount = new CommodityDetailCount();
    private CommodityDetailItem detailItem;
    /**
     * Last variant resolved from a full selection; kept when a later selection is incomplete.
     */
    private CommodityInfo currentCommodityInfo;

    private PropertyChangedListener propertyChangedListener;
    private CountChangedListener countChangedListener;

    public CommodityDetailPropertyAndBuyCountPager(Context context){
        super(context);
        init(context);
    }

    public CommodityDetailPropertyAndBuyCountPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommodityDetailPropertyAndBuyCountPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        View.inflate(context, R.layout.commmodity_detail_property_count_container, this);

        propertyContainer = (LinearLayout) findViewById(R.id.property_container);
        buyContainer = (LinearLayout) findViewById(R.id.buy_container);


        buyCountView = new BuyCountHolder(context, View.inflate(context, R.layout.commmodity_detail_buy, null));
        // The callback's own argument is ignored; listeners always receive the
        // commodityDetailCount field.
        buyCountView.setOnCountChangedListener(new BuyCountHolder.OnCountChangedListener() {

            @Override
            public void onCountChanged(CommodityDetailCount commodityDetailCount) {
                notifyCountChanged();
            }
        });
        buyCountView.setData(commodityDetailCount);
        buyContainer.addView(buyCountView.rootView);
    }

    public void setData(CommodityDetailItem item){
        // Only the first non-null item is used; later calls are ignored, so the properties are
        // built once per view.
        if(item == null || detailItem != null){
            return;
        }
        detailItem = item;

        //属性
        populateProperties();
    }

    public void setBuyContainerVisible(boolean isVisible){
        buyContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Pushes the new count into the buy holder and notifies, just as a change made in the holder
     * would.
     */
    public void setCount(int count){
        commodityDetailCount.count = count;

        buyCountView.setData(commodityDetailCount);
        notifyCountChanged();
    }


    private void notifyCountChanged(){
        if(countChangedListener != null){
            countChangedListener.onCountChanged(commodityDetailCount);
        }
    }


    /**
     * With a null propertyList nothing is built and any existing property rows stay in place.
     */
    private void populateProperties(){
        List<CommodityDetailPropertyList> propertyList = detailItem.propertyList;
        if(propertyList != null){
            propertyContainer.removeAllViews();
            propertyViews.clear();
            for (CommodityDetailPropertyList item : propertyList) {
                // Each group gets its own holder; the final propertyView is captured so the check
                // callback knows which group changed.
                final PropertyHolder propertyView = new PropertyHolder(getContext(), View.inflate(getContext(), R.layout.commodity_detail_property, null));
                propertyViews.add(propertyView);
                propertyView.setOnPropertyCheckedListener(new PropertyHolder.OnPropertyCheckedListener() {

                    @Override
                    public void onPropertyChecked() {
                        // Availability is refreshed before the variant lookup, so disabled states
                        // reflect the option just checked.
                        updatePropertyAvailability(propertyView, propertyViews);

                        //选定后属性
                        getCommodityInfo();

                        //通知属性变化
                        if(propertyChangedListener != null && currentCommodityInfo != null){
                            propertyChangedListener.onPropertyChanged(currentCommodityInfo);
                        }
                    }
                });
                propertyView.setData(item);
                propertyContainer.addView(propertyView.rootView);
            }

            //以第一组属性刷新各选项的可选状态
            updatePropertyAvailability(null, propertyViews);
        }
    }

    /**
     * Only two groups are compared: currentView and the first other holder in the list. With a
     * null currentView the first group is used. With one group, each option is disabled when its
     * single-id variant has zero inventory. With more groups, each pair of current and related
     * options is checked for a sold-out combination.
     */
    private void updatePropertyAvailability(PropertyHolder currentView, List<PropertyHolder> propertyViews){
        if(currentView == null){
            if(propertyViews.isEmpty()){
                return;
            }
            currentView = propertyViews.get(0);
        }

        //对于已经选中的属性，找出其相关联的属性。
        PropertyHolder relatedPropertyView = null;
        for (PropertyHolder item : propertyViews) {
            if(item != currentView){
                relatedPropertyView = item;
                break;
            }
        }

        //计算其余属性跟当前项的库存关系
        Map<CommodityDetailPropertyItem, Integer> relativeItemMap = new HashMap<CommodityDetailPropertyItem, Integer>();
        // Sold-out combinations are counted per option in relativeItemMap, with options of both
        // groups as keys in the one map.
        List<CommodityDetailPropertyItem> propertyList = currentView.getData().commodityPropertyArray;
        for (CommodityDetailPropertyItem item : propertyList) {
            //未选定其他属性
            if(relatedPropertyView == null){
                //无库存
                CommodityInfo info = findCommodityInfo(new String[]{item.propertyRelationId});
                // An option with no matching variant stays enabled; only a found variant with zero
                // inventory disables it.
                if(info != null && info.getInventory() == 0){
                    item.checkType = CommodityDetailPropertyItem.INVALID;
                    item.relationView.setEnabled(false);
                }else {
                    // Only INVALID is reset to NORMAL, so other states such as a checked option
                    // survive the refresh.
                    if(item.checkType == CommodityDetailPropertyItem.INVALID){
                        item.checkType = CommodityDetailPropertyItem.NORMAL;
                    }
                    item.relationView.setEnabled(true);
                }
            }else{
                //找出库存无效的属性关联选项。1.当前选定属性组合商品无库存 2.其他属性的每个选项都无库存
                for (CommodityDetailPropertyItem relativeItem : relatedPropertyView.getData().commodityPropertyArray) {
                    // Looks up the variant for this pair; findCommodityInfo ignores order, so the
                    // pair matches whichever order the variant lists its ids in.
                    CommodityInfo info = findCommodityInfo(new String[]{item.propertyRelationId, relativeItem.propertyRelationId});
                    if(info != null && info.getInventory() == 0){
                        Integer currentCount = relativeItemMap.get(item);
                        Integer relativeCount = relativeItemMap.get(relativeItem);
                        if(currentCount == null){
                            currentCount = 1;
                        }else{
                            currentCount += 1;
                        }

                        if(relativeCount == null){
                            relativeCount = 1;
                        }else{
                            relativeCount += 1;
                        }
                        relativeItemMap.put(item, currentCount);
                        relativeItemMap.put(relativeItem, relativeCount);

                        // When the sold-out option is the one checked in the current group, its
                        // partner in the other group is disabled, and the reverse in the next
                        // branch.
                        if(currentView.getCheckedPropertyItem() == item){
                            relativeItem.checkType = CommodityDetailPropertyItem.INVALID;
                            relativeItem.relationView.setEnabled(false);
                        }else if(relatedPropertyView.getCheckedPropertyItem() == relativeItem){
                            item.checkType = CommodityDetailPropertyItem.INVALID;
                            item.relationView.setEnabled(false);
                        }else{
                            // A related option is disabled once it is sold out with every current
                            // option. Example: colours red and blue, sizes S and M, with red+S and
                            // blue+S at zero; S reaches a count of 2, equal to the two colours,
                            // and is disabled. It is also disabled if it is sold out with the
                            // option checked in the current group.
                            if(relativeCount == currentView.getData().commodityPropertyArray.size() || isSoldOutWithChecked(currentView, relativeItem)){
                                relativeItem.checkType = CommodityDetailPropertyItem.INVALID;
                                relativeItem.relationView.setEnabled(false);
                            }else{
                                if(relativeItem.checkType == CommodityDetailPropertyItem.INVALID){
                                    relativeItem.checkType = CommodityDetailPropertyItem.NORMAL;
                                }
                                relativeItem.relationView.setEnabled(true);
                            }

                            // The same rule mirrored: a current option is disabled once every
                            // related option pairs with it to zero stock, or when it is sold out
                            // with the related group's checked option.
                            if(currentCount == relatedPropertyView.getData().commodityPropertyArray.size() || isSoldOutWithChecked(relatedPropertyView, item)){
                                item.checkType = CommodityDetailPropertyItem.INVALID;
                                item.relationView.setEnabled(false);
                            }else{
                                if(item.checkType == CommodityDetailPropertyItem.INVALID){
                                    item.checkType = CommodityDetailPropertyItem.NORMAL;
                                }
                                item.relationView.setEnabled(true);
                            }
                        }
                    }else if(!isSoldOutWithChecked(relatedPropertyView, item)){
                        if(item.checkType == CommodityDetailPropertyItem.INVALID){
                            item.checkType = CommodityDetailPropertyItem.NORMAL;
                        }
                        item.relationView.setEnabled(true);
                    }

                }
            }
        }
    }

    /**
     * Returns false when checkedView has nothing checked, so no option is disabled on account of a
     * missing selection.
     */
    private boolean isSoldOutWithChecked(PropertyHolder checkedView, CommodityDetailPropertyItem option){
        CommodityDetailPropertyItem checked = checkedView.getCheckedPropertyItem();
        if(checked == null){
            return false;
        }
        CommodityInfo info = findCommodityInfo(new String[]{checked.propertyRelationId, option.propertyRelationId});
        return info != null && info.getInventory() == 0;
    }

    /**
     * Returns null without changing currentCommodityInfo if any group has no checked option. Ids
     * are collected in holder order, one per group.
     */
    private CommodityInfo getCommodityInfo(){
        if(propertyViews != null){
            String[] propertyIds = new String[propertyViews.size()];
            int index = 0;
            for (PropertyHolder item : propertyViews) {
                if(item.getCheckedPropertyItem() == null){
                    return null;
                }else{
                    propertyIds[index] = item.getCheckedPropertyItem().propertyRelationId;
                    index += 1;
                }
            }
            currentCommodityInfo = findCommodityInfo(propertyIds);
            if(currentCommodityInfo != null){
                // The resolved variant's price becomes the detail item's current price, which
                // other code can read from detailItem.
                detailItem.currenPrice = currentCommodityInfo.getPrice();
            }

            if(currentCommodityInfo != null && propertyIds != null){
                LogUtil.debug("PropertyAndBuyCountPager", "commodityInfoId=" + currentCommodityInfo.getCommodityId() + ":propertyIds=" + Arrays.toString(propertyIds));
            }
        }

        return currentCommodityInfo;
    }

    /**
     * Returns the first commodityInfo entry whose '&'-separated id list has the same length as
     * propertyIds and whose every id appears in it. Example: the entry "12&34" matches
     * {"34","12"}. Returns null when nothing matches or the list is null.
     */
    private CommodityInfo findCommodityInfo(String[] propertyIds){
        List<CommodityInfo> list = detailItem.commodityInfo;
        if(list != null){
            for (CommodityInfo item : list) {
                // Relation ids are stored as one '&'-joined string per variant.
                String[] ids = item.getPropertyRelationIdList().split("&");
                if(ids != null && propertyIds.length == ids.length){
                    int matchIdCount = 0;
                    for (int i = 0; i < ids.length; i++) {
                        String id = ids[i];
                        // Bounded by ids.length; the length check above makes this equal to
                        // propertyIds.length.
                        for (int j = 0; j < ids.length; j++) {
                            if(id.equals(propertyIds[j])){
                                matchIdCount += 1;
                                break;
                            }
                        }
                    }

                    if(matchIdCount == ids.length){
                        return item;
                    }
                }
            }
        }

        return null;
    }

    public PropertyChangedListener getPropertyChangedListener() {
        return propertyChangedListener;
    }

    public void setPropertyChangedListener(PropertyChangedListener propertyChangedListener) {
        this.propertyChangedListener = propertyChangedListener;

        // A listener set after a variant has already been resolved gets it right away instead of
        // waiting for the next check.
        if(propertyChangedListener != null && currentCommodityInfo != null){
            propertyChangedListener.onPropertyChanged(currentCommodityInfo);
        }
    }

    public CountChangedListener getCountChangedListener() {
        return countChangedListener;
    }

    public void setCountChangedListener(CountChangedListener countChangedListener) {
        this.countChangedListener = countChangedListener;
    }

}
