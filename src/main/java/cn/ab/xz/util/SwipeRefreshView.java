/*
 * Lazy page with a SwipeToLoadLayout. The first ensureInflated call finds the layout, enables
 * refresh only, registers this as both listeners and posts a RefreshRunnable that starts loading
 * 100 ms later. Subclasses supply loadData and call finishRefreshOrLoad when data arrives to stop
 * the matching indicator. The loading flag and the layout field are reachable from the same
 * package, which RefreshRunnable relies on.
 */
package cn.ab.xz.util;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;

import cn.ab.xz.util.SwipeRefreshListener;
import cn.ab.xz.util.SwipeLoadMoreListener;

public abstract class SwipeRefreshView extends LazyInflateView implements SwipeRefreshListener, SwipeLoadMoreListener {
  	protected boolean loading;
  	protected SwipeToLoadLayout mVSwipeToLoadLayout;

  	public SwipeRefreshView(BaseActivity activity) {
		super(activity);
	}

  	@Override
    public boolean ensureInflated() {
        boolean lazyLoadLayout = super.ensureInflated();
        if (lazyLoadLayout) {
        	mVSwipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipe_to_load_layout);
        	mVSwipeToLoadLayout.setLoadMoreEnabled(false);
        	mVSwipeToLoadLayout.setRefreshEnabled(true);
        	mVSwipeToLoadLayout.setOnRefreshListener(this);
        	mVSwipeToLoadLayout.setOnLoadMoreListener(this);
        	mVSwipeToLoadLayout.postDelayed(new RefreshRunnable(this), 100);
        	// Runs at once, before the posted runnable turns refreshing back on 100 ms later.
        	mVSwipeToLoadLayout.setRefreshing(false);
        }
        return lazyLoadLayout;
    }
  	
  	public boolean isLoaded() {
		return loaded;
	}

	public void finishRefreshOrLoad(boolean loadMore) {
  		if(loadMore){
  	    	mVSwipeToLoadLayout.setLoadingMore(false);
  		}else{
  	    	mVSwipeToLoadLayout.setRefreshing(false);
  		}
    }

    public abstract void loadData(boolean loadMore);
	
	@Override
	public void onRefresh() {
		loadData(false);
	}
	
	@Override
	public void onLoadMore() {
	    
	}

}
