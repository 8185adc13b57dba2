/*
 * Ends the pull-to-refresh animation on the album list of the activity held by the
 * AlbumRefreshListener passed in, each time it runs.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.presenter.activity.ZChatAlbumActivity;

class AlbumStopRefreshTask implements Runnable {

    final AlbumRefreshListener outer;

    AlbumStopRefreshTask(AlbumRefreshListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        ZChatAlbumActivity.getAlbumListView(outer.activity).onRefreshComplete();
    }
}
