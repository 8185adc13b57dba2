/*
 * Adds a load-more footer to a list. When the list comes to rest with the footer as the last
 * visible row, or when the footer is clicked, the footer switches to its loading look and its load
 * callback reaches the registered OnLoadMoreListener. The int state blocks repeat requests while
 * loading. The caller must end each load with showClickToLoad, showLoadFailed or showNoMore,
 * because until then the state stays at loading and no further load can start.
 */
package com.jalvorix.mobao.android305.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class LoadMoreListView extends ListView implements
		AbsListView.OnScrollListener {
	
	private LoadView loadView;
	private OnLoadMoreListener onLoadMoreListener;
	// 1: loading, 2: click to load, 3: no more
	private int mState = 2;

	public LoadMoreListView(Context context) {
		super(context);
		init();
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Footer clicks go through showLoading, so the same state check guards clicks and scrolling.
	 */
	private void init() {
		loadView = new LoadView(getContext());
		addFooterView(this.loadView);
		loadView.setOnLoadListener(new LoadView.OnLoadListener() {
			@Override
			public void onLoad() {
				if (onLoadMoreListener != null) {
					onLoadMoreListener.onLoadMore();
				}
			}
		});
		
		loadView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showLoading();
			}
		});
		mState = 2;
		setOnScrollListener(this);
	}
	
	/**
	 * 显示点击重试
	 */
	public void showClickToLoad() {
		mState = 2;
		loadView.showClickToLoad();
	}

	/**
	 * 显示到底了
	 */
	public void showNoMore() {
		mState = 3;
		loadView.showNoMore();
	}

	/**
	 * 显示加载失败
	 */
	public void showLoadFailed() {
		mState = 2;
		loadView.showLoadFailed();
	}
	
	public void setFooterVisible(boolean visible) {
		try {
			if (visible) {
				loadView.setVisibility(VISIBLE);
			} else {
				loadView.setVisibility(GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示正在加载
	 */
	public void showLoading() {
		// 以免显示正在加载
		if(mState == 1){
			return;
		}
		mState = 1;
		loadView.showLoading();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			// getCount includes the footer, so this holds only when the footer is the last visible
			// row; state 3 keeps scrolling from reloading once the end is reached.
			if (getLastVisiblePosition() == getCount() - 1) {
				if (mState == 2) {
					showLoading();
				}
			}
		}
	}

	public static interface OnLoadMoreListener {
		public void onLoadMore();
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;
	}

}
