package com.jalvorix.mobao.android305.presenter.fragment.findapp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;

public class EndlessListView extends ListView implements AbsListView.OnScrollListener {

	private boolean isLoading = false;
	private LoadMoreListener loadMoreListener;
	private View loadMoreView;
	private cn.ab.xz.util.LoadMoreListener listener;

	public EndlessListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public EndlessListView(Context context) {
		super(context);
		
		// The footer is inflated from the application context, with no parent.
		loadMoreView = LayoutInflater.from(
				BaseApplication.getContext()).inflate(
				R.layout.load_more, null);
		this.setOnScrollListener(this);
	}

	public EndlessListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		loadMoreView = LayoutInflater.from(
				BaseApplication.getContext()).inflate(
				R.layout.load_more, null);
		loadMoreView.setOnClickListener(null);
		this.setOnScrollListener(this);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With no adapter or an empty one, nothing happens.
		if (getAdapter() == null || getAdapter().getCount() == 0) {
			return;
		}
		
		// The code acts only when first + visible equals totalItemCount + headers - 1 and no load
		// is running. For example, with 20 total and 1 header, first + visible must be 20.
		if (firstVisibleItem + visibleItemCount != totalItemCount + getHeaderViewsCount() - 1 || isLoading) {
			return;
		}
		
		// At the top of the list, the footer is added only when the first row is scrolled partly
		// out of view.
		if (firstVisibleItem == 0) {
			if (getChildAt(0).getTop() < 0) {
				// The footer is added only when the list has no footers yet. isLoading then stays
				// true until loadComplete.
				if (getFooterViewsCount() < 1) {
					this.addFooterView(loadMoreView);
					isLoading = true;
					listener.loadMore();
				}
			}
		} else {
			if (getFooterViewsCount() < 1) {
				this.addFooterView(loadMoreView);
				isLoading = true;
				listener.loadMore();
			}
		}
	}
	
	@Override  
    public void onScrollStateChanged(AbsListView view, int scrollState) {  
		
    }

	/**
	 * Ends the running load: the footer goes, and the next scroll to the end loads again.
	 */
	public void loadComplete() {
		removeFooterView(loadMoreView);
		isLoading = false;
	}

	public void setListener(cn.ab.xz.util.LoadMoreListener listener) {
		this.listener = listener;
	}
	
	public interface LoadMoreListener extends cn.ab.xz.util.LoadMoreListener {
		
	}
	
	public void setLoadMoreListener(LoadMoreListener listener) {
		this.loadMoreListener = listener;
		this.listener = listener;
	}
}
