/*
 * Resizes and fades picker rows as a DateListView scrolls, and settles the list on a whole row
 * when scrolling stops, for either of two DateListView types. A non-null dateListView selects the
 * second type, and the public callbacks then hand off to private overloads with the same math. All
 * picker state is read and written through the view class's static accessors, so this listener
 * keeps only initialScroll. That flag lets the first onScroll calls restyle rows before any
 * scroll-state change has happened.
 */
package cn.ab.xz.util;

import android.widget.AbsListView;

import com.jalvorix.zchat.ui.view.dateWidget.DateListView;

/**
 * 动画效果监听
 * 
 * 
 * Drives a DateListView: the chat picker's (this one), or the mall picker's through the second
 * constructor. While scrolling, it scales the text size and alpha by how far the list is into the
 * current item. When scrolling stops, it snaps to the nearest item.
 */
public class DateListScrollListener implements AbsListView.OnScrollListener {
    /**
     * The chat picker's list; null when the second constructor was used, and only the chat
     * branches read it.
     */
    final DateListView listView;
    /** The mall picker's list, when this listener drives that one; listView is then null. */
    final com.jalvorix.mobao.android305.view.dateWidget.DateListView dateListView;
    /**
     * True from construction until the first onScrollStateChanged; while it is true, onScroll
     * restyles rows whatever the row offset is.
     */
    public boolean initialScroll = true;

    public DateListScrollListener(DateListView listView) {
        this.listView = listView;
        this.dateListView = null;
        this.initialScroll = true;
    }

    public DateListScrollListener(com.jalvorix.mobao.android305.view.dateWidget.DateListView dateListView) {
        listView = null;
        this.dateListView = dateListView;
        initialScroll = true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Cleared before the branch, so the first state change ends the initial phase for both
        // picker types.
        this.initialScroll = false;
        if (dateListView != null) {
            onScrollStateChanged(dateListView, scrollState);
            return;
        }
        if (scrollState == SCROLL_STATE_IDLE) {
            // Rows scrolled, as a fraction: e.g. realScrollY 260 with an item height of 100 gives
            // 2.6.
            double offsetRate = (double) listView.getRealScrollY() / DateListView.getItemHeight(listView);

            // Runs only when the list rests between rows; a list already on a row boundary is left
            // as is and no listener hears of it. Rounding is half up: 2.6 gives centre +
            // floor(3.1) = centre + 3, while 2.4 gives centre + 2, and setSelection then puts row
            // 3 or 2 at the top.
            if (listView.getRealScrollY() % DateListView.getItemHeight(listView) != 0) {
                // 滑动到靠近centerItem的距离
                // 居中距离
                DateListView.setCurrentPosition(listView, DateListView.getCenterPosition(listView) +
                                                    (int) Math.floor(offsetRate + 0.5));

                // getCurrentPosition()-centerPostion的值就是需要滑动的距离。
                listView.setSelection(DateListView.getCurrentPosition(listView) - DateListView.getCenterPosition(listView));

                // The adapter's count is far larger than the data list, so the position is reduced
                // modulo the list size to pick the entry, e.g. position 25 in a 12-item list gives
                // entry 1.
                if (DateListView.getListener(listView) != null) {
                    DateListView.getListener(listView).onDateChanged(listView,
                                                         DateListView.getList(listView).get(listView.getCurrentSelectedPosition() % DateListView.getList(listView).size()),
                                                         DateListView.getSelectedIndex(listView), listView.getCurrentSelectedPosition());
                }
            }

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (dateListView != null) {
            onScroll(dateListView);
            return;
        }
        // 计算非滑动状态的y轴偏移量
        int y = listView.getRealScrollY() % DateListView.getItemHeight(listView);
        // 避免重现出现，而未初始化的情况
        if (initialScroll || y >= DateListView.getVisibleItems(listView)) {
            // 据当前偏移量占据itemHeight的份额，得出变换值，设置给TextSize
            if (DateListView.getSelectedView(listView) == null) {
                // Falls back to the first visible child when no row is marked as selected yet.
                DateListView.setSelectedView(listView, listView.getChildAt(0));
            }
            // 自滚动后将自滚动距离重置给realScrollOffset
            if (DateListView.getRealScrollOffset(listView) == 0) {
                // Records the current scroll position only while the stored offset is zero, so
                // later calls keep the first value.
                DateListView.setRealScrollOffset(listView, listView.getRealScrollY());
            }
            // Share of the current row that has scrolled: an offset of 50 with an item height of
            // 100 gives 0.5; the cap at 1 keeps size and alpha inside their ranges.
            double offsetRate = (double) y / DateListView.getItemHeight(listView);
            offsetRate = offsetRate > 1 ? 1 : offsetRate;
            // Linear blend: with normal size 14, max 18 and rate 0.5, the size is 14 + 4 × 0.5 =
            // 16; alpha blends from min to max the same way.
            float tSize = (float) ((DateListView.getMaxTextSize(listView) - DateListView.getNormalTextSize(listView)) * offsetRate) + DateListView.getNormalTextSize(listView);
            float aValue = (float) (offsetRate * (DateListView.getMaxAlpha(listView) - DateListView.getMinAlpha(listView))) + DateListView.getMinAlpha(listView);
            // 更新可视区的一排Item的TextSize
            DateListView.updateItemScale(listView, tSize, aValue);
        }

    }

    /**
     * Mall-picker copy of onScroll, with the same offset, size and alpha math, using that view's
     * visible count, current view, last scroll Y, small text size and applyScroll.
     */
    private void onScroll(com.jalvorix.mobao.android305.view.dateWidget.DateListView listView) {
        int offset = listView.getRealScrollY() % com.jalvorix.mobao.android305.view.dateWidget.DateListView.getItemHeight(listView);
        if (initialScroll || offset >= com.jalvorix.mobao.android305.view.dateWidget.DateListView.getVisibleCount(listView)) {
            if (com.jalvorix.mobao.android305.view.dateWidget.DateListView.getCurrentView(listView) == null) {
                com.jalvorix.mobao.android305.view.dateWidget.DateListView.setCurrentView(listView, listView.getChildAt(0));
            }
            if (com.jalvorix.mobao.android305.view.dateWidget.DateListView.getLastScrollY(listView) == 0) {
                com.jalvorix.mobao.android305.view.dateWidget.DateListView.setLastScrollY(listView, listView.getRealScrollY());
            }
            double offsetRate = (double) offset / (double) com.jalvorix.mobao.android305.view.dateWidget.DateListView.getItemHeight(listView);
            if (offsetRate > 1) {
                offsetRate = 1;
            }
            float textSize = (float) ((com.jalvorix.mobao.android305.view.dateWidget.DateListView.getMaxSize(listView) - com.jalvorix.mobao.android305.view.dateWidget.DateListView.getSmallTextSize(listView)) * offsetRate) + com.jalvorix.mobao.android305.view.dateWidget.DateListView.getSmallTextSize(listView);
            float alpha = (float) (offsetRate * (com.jalvorix.mobao.android305.view.dateWidget.DateListView.getMaxAlpha(listView) - com.jalvorix.mobao.android305.view.dateWidget.DateListView.getMinAlpha(listView))) + com.jalvorix.mobao.android305.view.dateWidget.DateListView.getMinAlpha(listView);
            com.jalvorix.mobao.android305.view.dateWidget.DateListView.applyScroll(listView, textSize, alpha);
        }
    }

    /**
     * Mall-picker copy of the idle snap: whole rows plus the rounded remainder give the same row
     * as the chat branch, e.g. realScrollY 260 and height 100 give 2 + centre + floor(0.6 + 0.5) =
     * centre + 3.
     */
    private void onScrollStateChanged(com.jalvorix.mobao.android305.view.dateWidget.DateListView listView, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            int scrolledItems = listView.getRealScrollY() / com.jalvorix.mobao.android305.view.dateWidget.DateListView.getItemHeight(listView);
            int offset = listView.getRealScrollY() % com.jalvorix.mobao.android305.view.dateWidget.DateListView.getItemHeight(listView);
            if (offset != 0) {
                int top = scrolledItems + com.jalvorix.mobao.android305.view.dateWidget.DateListView.getCenterIndex(listView);
                top += Math.floor((double) offset / (double) com.jalvorix.mobao.android305.view.dateWidget.DateListView.getItemHeight(listView) + 0.5);
                com.jalvorix.mobao.android305.view.dateWidget.DateListView.setCurrentCenter(listView, top);
                listView.setSelection(com.jalvorix.mobao.android305.view.dateWidget.DateListView.getCurrentCenter(listView) - com.jalvorix.mobao.android305.view.dateWidget.DateListView.getCenterIndex(listView));
                if (com.jalvorix.mobao.android305.view.dateWidget.DateListView.getDateListener(listView) != null) {
                    com.jalvorix.mobao.android305.view.dateWidget.DateListView.getDateListener(listView).onDateChanged(listView, com.jalvorix.mobao.android305.view.dateWidget.DateListView.getList(listView).get(listView.getCurrentSelectedPosition() % com.jalvorix.mobao.android305.view.dateWidget.DateListView.getList(listView).size()), com.jalvorix.mobao.android305.view.dateWidget.DateListView.getColumnIndex(listView), listView.getCurrentSelectedPosition());
                }
                // After the date listener, the scroll listener gets the same item, column index
                // and position.
                if (com.jalvorix.mobao.android305.view.dateWidget.DateListView.getScrollListener(listView) != null) {
                    com.jalvorix.mobao.android305.view.dateWidget.DateListView.getScrollListener(listView).onItemSelected(listView, com.jalvorix.mobao.android305.view.dateWidget.DateListView.getList(listView).get(listView.getCurrentSelectedPosition() % com.jalvorix.mobao.android305.view.dateWidget.DateListView.getList(listView).size()), com.jalvorix.mobao.android305.view.dateWidget.DateListView.getColumnIndex(listView), listView.getCurrentSelectedPosition());
                }
            }
        }
    }
}
