/*
 * A ListView that asks its LoadMoreListener for more data when scrolled to the end, showing a
 * footer loading view while it waits. isLoading and loadingCount, the adapter count when the
 * request began, keep it from asking again until the item count changes. setListener and
 * setLoadingView must be called before the first scroll to the end.
 */
package com.jalvorix.mobao.android305.presenter.fragment.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import cn.ab.xz.util.LoadMoreListener;

public class SelectListView extends ListView implements AbsListView.OnScrollListener {

	private boolean isLoading = false;
	private int loadingCount;
	private LoadMoreListener listener;
	private View loadingView;
	
	public SelectListView(Context context) {
		super(context);
		setOnScrollListener(this);
	}
	
	public SelectListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}
	
	public SelectListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (getAdapter() != null && getAdapter().getCount() != 0) {
			// For example, first visible row 15 plus 5 visible rows reaches a total of 20, so the
			// end has been reached.
			if (firstVisibleItem + visibleItemCount >= totalItemCount) {
				// isLoading is set before loadMore and cleared once the item count changes,
				// so loadMore runs once per page of loaded data.
				if (isLoading && getAdapter().getCount() != loadingCount) {
					isLoading = false;
				}
				if (!isLoading) {
					// The footer is removed before it is added again, so only one copy exists and
					// it stays last.
					this.removeFooterView(loadingView);
					this.addFooterView(loadingView);
					isLoading = true;
					loadingCount = getAdapter().getCount();
					listener.loadMore();
				}
			}
			
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
	
	public void setListener(LoadMoreListener listener){
		this.listener = listener;
	}

	/**
	 * The footer is inflated without a parent and added right away. loadingView stays null until
	 * this is called.
	 */
	public void setLoadingView(int resource) {
		LayoutInflater inflater = (LayoutInflater) super.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loadingView = inflater.inflate(resource, null);
		this.addFooterView(loadingView);
	}
}
