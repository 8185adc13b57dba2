/*
 * Builds a drop-down menu of three rows, inflated from add_popup_dialog, and shows or hides it
 * under an anchor view. Each row has its own click listener. The listener dismisses the popup and
 * then reports a fixed index with the row's layout to the MenuItemListener set through
 * setMenuListener. The indexes are 0 for the search row, 1 for shake and 2 for ranking. With no
 * listener set, a click only closes the menu.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jalvorix.zchat.R;

public class AddPopupMenu extends PopupWindow {
    private View contentView;
    /**
     * Read directly by the row click listeners in this package; while it is null, row clicks only
     * dismiss the popup.
     */
    MenuItemListener menuListener;

    /**
     * Receives the tapped row's index and its layout; by the time this runs, the popup has already
     * been dismissed.
     */
    public static interface MenuItemListener {
        void onMenuItemClick(int index, View menuGroup);
    }

    public AddPopupMenu(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.add_popup_dialog, null);
        int height = context.getWindowManager().getDefaultDisplay().getHeight();
        int width = context.getWindowManager().getDefaultDisplay().getWidth();

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(context.getResources().getDimensionPixelOffset(R.dimen.popwindow_width));
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // Together with setFocusable(true), this lets a touch outside the menu close it.
        this.setOutsideTouchable(true);
        this.update();

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0000000000);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.ZChatPopviewAnimationPreview);

        // 从contentview获得item布局
        LinearLayout pop_friend_search = (LinearLayout) contentView.findViewById(R.id.friend_search_layout);
        LinearLayout pop_friend_shake = (LinearLayout) contentView.findViewById(R.id.friend_shake_layout);
        LinearLayout pop_friend_ranking = (LinearLayout) contentView.findViewById(R.id.friend_ranking_layout);

        // item的设置监听事件
        pop_friend_search.setOnClickListener(new SearchClickListener(this, pop_friend_search));
        pop_friend_shake.setOnClickListener(new ShakeClickListener(this, pop_friend_shake));
        pop_friend_ranking.setOnClickListener(new RankingClickListener(this, pop_friend_ranking));
    }

    public void setMenuListener(MenuItemListener listener) {
        menuListener = listener;
    }

    /**
     * Shows the menu below parentView, shifted left by the popwindow_x dimension, when it is
     * hidden, and dismisses it when it is showing, so repeated taps on the same anchor open and
     * close it.
     */
    public void toggle(View parentView) {
        if (!this.isShowing()) {
            this.showAsDropDown(parentView, -ZChatGlobals.context.getResources().getDimensionPixelOffset(R.dimen.popwindow_x), 0);
        }
        else {
            this.dismiss();
        }
    }
}
