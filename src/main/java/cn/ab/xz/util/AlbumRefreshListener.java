/*
 * Drives paging for the album's pull-to-refresh list. Pulling down sets the first-load flag, sets
 * the page to 1 and reloads page 1. Pulling up loads the next page, or, when the activity reports
 * no more data, rewrites the footer labels and stops the refresh after 500 ms through
 * AlbumStopRefreshTask. The page number and first-load flag live in the activity and are shared
 * with its loader.
 */
package cn.ab.xz.util;

import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalvorix.zchat.presenter.activity.ZChatAlbumActivity;

public class AlbumRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
   final ZChatAlbumActivity activity;

        public AlbumRefreshListener(ZChatAlbumActivity activity) {
            this.activity = activity;
        }
		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// The flag and the page are set before the load, so the loader sees a fresh start.
			ZChatAlbumActivity.setFirstLoad(this.activity, true);
			ZChatAlbumActivity.setPage(this.activity, 1);

			ZChatAlbumActivity.loadPhotosFor(
					this.activity, 
					false, 
					1);
		}

		@Override
		public void onPullUpToRefresh(
				PullToRefreshBase<ListView> refreshView) {
	        // 滚动到底，自动获取数据
	        if (!ZChatAlbumActivity.hasMore(this.activity)) {
	        	// The end-side loading layout (start false, end true) loses its spinner, and all
	        	// three of its labels show the same end-of-list text.
	        	ZChatAlbumActivity.getAlbumListView(this.activity).getLoadingLayoutProxy(false, true).setLoadingDrawable(null);
                    ZChatAlbumActivity.getAlbumListView(this.activity).getLoadingLayoutProxy(false, true).setPullLabel("已加载到底部");
                    ZChatAlbumActivity.getAlbumListView(this.activity).getLoadingLayoutProxy(false, true).setRefreshingLabel("已加载到底部");
                    ZChatAlbumActivity.getAlbumListView(this.activity).getLoadingLayoutProxy(false, true).setReleaseLabel("已加载到底部");
	        	// The stop is posted with a delay rather than run at once; the Handler binds to
	        	// the looper of the calling thread.
	        	new Handler().postDelayed(new AlbumStopRefreshTask(this), 500);
	        } else {
	            // 加载下一页数据
	        	ZChatAlbumActivity.nextPage(this.activity);
	        	ZChatAlbumActivity.setFirstLoad(this.activity, false);

	        	ZChatAlbumActivity.loadPhotosFor(
	        			this.activity, 
	        			false, 
	        			ZChatAlbumActivity.getPage(this.activity));
	            // After a next-page request, only pulling from the end stays enabled.
	            ZChatAlbumActivity.getAlbumListView(this.activity).setMode(PullToRefreshBase.Mode.PULL_FROM_END);
	        }
		}
    }
