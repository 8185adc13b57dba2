package cn.ab.xz.util;

import android.widget.AbsListView;

import com.jalvorix.zchat.ui.view.dateWidget.DateListView;

/**
 * 动画效果监听
 * 
 * 
 */
public class DateListScrollListener implements AbsListView.OnScrollListener {
    final DateListView listView;
    /**
     * True until the first scroll-state change. Until then onScroll restyles items regardless of
     * offset.
     */
    public boolean initialScroll = true;

    public DateListScrollListener(DateListView listView) {
        this.listView = listView;
        this.initialScroll = true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.initialScroll = false;
        if (scrollState == SCROLL_STATE_IDLE) {
            // Rounds to the nearest item. With a 60 px item, 150 px gives 2.5, which snaps to 3,
            // and 140 px gives 2.33, which snaps to 2.
            double offsetRate = (double) listView.getRealScrollY() / DateListView.getItemHeight(listView);

            // Snaps only when resting between items. An exactly aligned list skips the snap and
            // the listener call.
            if (listView.getRealScrollY() % DateListView.getItemHeight(listView) != 0) {
                // 滑动到靠近centerItem的距离
                // 居中距离
                DateListView.setCurrentPosition(listView, DateListView.getCenterPosition(listView) +
                                                    (int) Math.floor(offsetRate + 0.5));

                // getCurrentPosition()-centerPostion的值就是需要滑动的距离。
                listView.setSelection(DateListView.getCurrentPosition(listView) - DateListView.getCenterPosition(listView));

                if (DateListView.getListener(listView) != null) {
                    // The label is taken at position modulo list size because the list loops.
                    DateListView.getListener(listView).onDateChanged(listView,
                                                         DateListView.getList(listView).get(listView.getCurrentSelectedPosition() % DateListView.getList(listView).size()),
                                                         DateListView.getSelectedIndex(listView), listView.getCurrentSelectedPosition());
                }
            }

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 计算非滑动状态的y轴偏移量
        int y = listView.getRealScrollY() % DateListView.getItemHeight(listView);
        // 避免重现出现，而未初始化的情况
        if (initialScroll || y >= DateListView.getVisibleItems(listView)) {
            // 据当前偏移量占据itemHeight的份额，得出变换值，设置给TextSize
            if (DateListView.getSelectedView(listView) == null) {
                DateListView.setSelectedView(listView, listView.getChildAt(0));
            }
            // 自滚动后将自滚动距离重置给realScrollOffset
            if (DateListView.getRealScrollOffset(listView) == 0) {
                DateListView.setRealScrollOffset(listView, listView.getRealScrollY());
            }
            double offsetRate = (double) y / DateListView.getItemHeight(listView);
            // Capped at 1. Text size and alpha then interpolate linearly, e.g. normal 14 and max
            // 18 at rate 0.5 give 16.
            offsetRate = offsetRate > 1 ? 1 : offsetRate;
            float tSize = (float) ((DateListView.getMaxTextSize(listView) - DateListView.getNormalTextSize(listView)) * offsetRate) + DateListView.getNormalTextSize(listView);
            float aValue = (float) (offsetRate * (DateListView.getMaxAlpha(listView) - DateListView.getMinAlpha(listView))) + DateListView.getMinAlpha(listView);
            // 更新可视区的一排Item的TextSize
            DateListView.updateItemScale(listView, tSize, aValue);
        }

    }
}
