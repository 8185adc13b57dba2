/*
 * A ListView that loads older items when the user stops scrolling near the top. A progress header
 * is added at position 0. Reaching that header while idle calls OnLoadMoreListener once. The
 * caller then reports back through hideProgress after a page arrives, or through setAllLoaded when
 * nothing is left.
 */
package com.jalvorix.zchat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.jalvorix.zchat.R;

/**
 * 滑到最上面再向下拉完成加载更多的ListView
 */
public class LoadMoreFromTopListView extends ListView implements AbsListView.OnScrollListener{
    private View progressView;

    /**
     * True from the start of a load until hideProgress; it blocks repeated requests while one is
     * in flight.
     */
    private boolean loading;

    /**
     * Once set, it is never cleared, so no further loads are requested.
     */
    private boolean allLoaded;

    private OnLoadMoreListener loadMoreListener;

    public interface OnLoadMoreListener{
        public void onLoadMore();
    }

    public LoadMoreFromTopListView(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public LoadMoreFromTopListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadMoreFromTopListView(Context context) {
        super(context);
        init();
    }

    private void init(){
        allLoaded = false;
        loading = false;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.zchat_layout_progress, null);
        progressView = view.findViewById(R.id.zchat_progressBar);
        addHeaderView(view);
        progressView.setVisibility(View.GONE);
        setOnScrollListener(this);
    }

    /**
     * This is also the entry point when a load is triggered from code. It does nothing while a
     * load is pending or after setAllLoaded. The progress shows before the listener runs.
     */
    public void loadMore(){
        if(!loading && !allLoaded){
            loading = true;
            progressView.setVisibility(View.VISIBLE);
            if(loadMoreListener != null){
                loadMoreListener.onLoadMore();
            }
        }
    }

    /**
     * Must be called when a load finishes, or loading stays true and no later scroll can trigger
     * another load.
     */
    public void hideProgress(){
        progressView.setVisibility(View.GONE);
        loading = false;
    }

    public void setAllLoaded(){
        hideProgress();
        allLoaded = true;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(scrollState == OnScrollListener.SCROLL_STATE_IDLE){
            // Position 0 is the progress header, so 0 or 1 means the header or the first data row
            // is at the top.
            if(getFirstVisiblePosition() <= 1){
                loadMore();
            }
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
}
