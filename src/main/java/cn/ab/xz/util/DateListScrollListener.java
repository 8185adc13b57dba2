package cn.ab.xz.util;

import android.widget.AbsListView;

import com.jalvorix.mobao.android305.view.dateWidget.DateListView;

/**
 * Drives a DateListView. While scrolling, it scales the text size and alpha by how far the list is
 * into the current item. When scrolling stops, it snaps to the nearest item.
 */
public class DateListScrollListener implements AbsListView.OnScrollListener {
    final DateListView listView;
    public boolean initialScroll;

    public DateListScrollListener(DateListView dateListView) {
        listView = dateListView;
        initialScroll = true;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Pixel offset into the current item, from 0 up to item height minus one.
        int dydatal = listView.getRealScrollY() % DateListView.getItemHeight(listView);
        // Until the first scroll-state change, every scroll event is handled. After that, only
        // offsets at or above getVisibleCount are handled.
        if (initialScroll || dydatal >= DateListView.getVisibleCount(listView)) {
            if (DateListView.getCurrentView(listView) == null) {
                DateListView.setCurrentView(listView, listView.getChildAt(0));
            }
            if (DateListView.getLastScrollY(listView) == 0) {
                DateListView.setLastScrollY(listView, listView.getRealScrollY());
            }
            // The ratio stays below 1 because the offset is a remainder; the clamp only caps it.
            // Example: item height 60, offset 30 gives 0.5, so the text size lands halfway between
            // the small and max sizes.
            double index = (double) dydatal / (double) DateListView.getItemHeight(listView);
            if (index > 1) {
                index = 1;
            }
            float textSize = (float) ((DateListView.getMaxSize(listView) - DateListView.getSmallTextSize(listView)) * index) + DateListView.getSmallTextSize(listView);
            float alpha = (float) (index * (DateListView.getMaxAlpha(listView) - DateListView.getMinAlpha(listView))) + DateListView.getMinAlpha(listView);
            DateListView.applyScroll(listView, textSize, alpha);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any state change ends the initial phase for good.
        initialScroll = false;
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            int val = listView.getRealScrollY() / DateListView.getItemHeight(listView);
            int dydatal = listView.getRealScrollY() % DateListView.getItemHeight(listView);
            // An already aligned list skips both the snap and the callbacks.
            if (dydatal != 0) {
                int top = val + DateListView.getCenterIndex(listView);
                // Rounds to the nearer item. With height 60, an offset of 35 adds one item and an
                // offset of 20 adds none.
                top += Math.floor((double) dydatal / (double) DateListView.getItemHeight(listView) + 0.5);
                DateListView.setCurrentCenter(listView, top);
                listView.setSelection(DateListView.getCurrentCenter(listView) - DateListView.getCenterIndex(listView));
                if (DateListView.getDateListener(listView) != null) {
                    // The adapter position is taken modulo the list size to map the endless
                    // position back into the list.
                    DateListView.getDateListener(listView).onDateChanged(listView, DateListView.getList(listView).get(listView.getCurrentSelectedPosition() % DateListView.getList(listView).size()), DateListView.getColumnIndex(listView), listView.getCurrentSelectedPosition());
                }
                if (DateListView.getScrollListener(listView) != null) {
                    DateListView.getScrollListener(listView).onItemSelected(listView, DateListView.getList(listView).get(listView.getCurrentSelectedPosition() % DateListView.getList(listView).size()), DateListView.getColumnIndex(listView), listView.getCurrentSelectedPosition());
                }
            }
        }
    }
}
