/*
 * A titled grid of selectable labels that keeps exactly one label activated. setItems fills the
 * grid once, tagging each label view with its text and index. Clicks, or setCurItem by index, move
 * the activated state, and getCurLabelAndIndex reads the tag back from the current view.
 */
package com.jalvorix.zchat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvorix.mobao.android305.utils.Misc;
import cn.ab.xz.util.IndexedLabel;

import com.jalvorix.zchat.R;

public class MultiItemView extends LinearLayout implements View.OnClickListener{
    private TextView titleView;
    private GridLayout itemContainer;
    /**
     * The single activated label view; null until setItems has added items.
     */
    private View currentItem;

    public MultiItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MultiItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiItemView(Context context) {
        super(context);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_multi_item, this, true);
        titleView = (TextView)findViewById(R.id.title);
        itemContainer = (GridLayout)findViewById(R.id.item_container);
    }

    /**
     * Clicking the already current item does nothing, so it stays activated. A null view must not
     * be passed, because it is activated right after being stored.
     */
    private void setCurItem(View view){
        if(view != currentItem){
            if(currentItem != null){
                currentItem.setActivated(false);
            }
            currentItem = view;
            currentItem.setActivated(true);
        }
    }

    /**
     * Needs setItems to have added items first, or currentItem is null.
     */
    public IndexedLabel getCurLabelAndIndex(){
        return (IndexedLabel)currentItem.getTag();
    }

    @Override
    public void onClick(View v) {
        setCurItem(v);
    }

    /**
     * index must be within the grid's children; getChildAt returns null otherwise.
     */
    public void setCurItem(int index) {
        setCurItem(itemContainer.getChildAt(index));
    }

    /**
     *
     * @param title 标题
     * @param labels 标签
     */
    public void setItems(String title, String[] labels){
        // A second call while the grid has children is ignored, so the labels can be set only
        // once.
        if(itemContainer.getChildCount() > 0){
            return;
        }

        if(labels == null || labels.length == 0){
            return;
        }

        titleView.setText(title);
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // 20 dp converted to pixels for this device, used for the left gap of every item and the
        // top gap of later rows.
        int dp25 = Misc.dip2px(getContext(), 20.0F);
        for(int i = 0; i < labels.length; i++){
            TextView itemView = (TextView)inflater.inflate(R.layout.item_multi, itemContainer, false);
            itemView.setText(labels[i]);
            itemView.setTag(new IndexedLabel(labels[i], i));
            itemView.setOnClickListener(this);
            itemContainer.addView(itemView);
            ViewGroup.MarginLayoutParams lLayoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            // The first three children get no top margin and every later child gets one. Item 4
            // (index 3) therefore starts the spaced rows, assuming a three-column grid.
            if(i < 3){
                lLayoutParams.setMargins(dp25, 0, 0, 0);
            }else{
                //上到下
                lLayoutParams.setMargins(dp25, dp25, 0, 0);
            }
        }
        setCurItem(itemContainer.getChildAt(0));
    }
}
