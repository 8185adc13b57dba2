/*
 * Any tap on an album photo, whatever its position or view, makes the homepage activity open the
 * album, reached through the owning album callback's activity.
 */
package cn.ab.xz.util;

import android.view.View;
import android.view.ViewGroup;

import com.jalvorix.zchat.presenter.activity.ZChatHomepageActivity;

class HomepageAlbumItemClickCallback implements BaseRecyclerAdapter.OnItemClickListener {

        final HomepageAlbumCallback owner;

        HomepageAlbumItemClickCallback(HomepageAlbumCallback owner) {
            this.owner = owner;
        }

        @Override
        public void onItemClick(View view, ViewGroup parent, int position) {
            ZChatHomepageActivity.triggerOpenAlbum(owner.activity);

        }
    }
