package cn.ab.xz.util;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * ViewUtils under the name some screens use, with bind and bindClicks as further names for
 * setOnClickListener, and the common labels of a pull-to-refresh list.
 */
public class ClickBinder extends ViewUtils {

    public static void bind(View.OnClickListener listener, View... views) {
        setOnClickListener(listener, views);
    }

    public static void bindClicks(View.OnClickListener listener, View... views) {
        setOnClickListener(listener, views);
    }

    /**
     * Gives a pull-to-refresh view the labels the zchat lists share (as the friend hall sets them):
     * refresh at the start, load more at the end, "loading" while it runs.
     */
    public static void bind(PullToRefreshBase<?> refreshView) {
        refreshView.getLoadingLayoutProxy(true, true).setPullLabel("下拉刷新");
        refreshView.getLoadingLayoutProxy(true, true).setRefreshingLabel("加载中");
        refreshView.getLoadingLayoutProxy(true, true).setReleaseLabel("松开加载数据");
        refreshView.getLoadingLayoutProxy(false, true).setPullLabel("下拉加载更多");
        refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        refreshView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载数据");
    }

    public static void bindPullToRefresh(PullToRefreshBase<?> refreshView) {
        bind(refreshView);
    }
}
