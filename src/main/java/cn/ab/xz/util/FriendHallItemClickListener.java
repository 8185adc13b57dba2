/*
 * Opens the tapped friend's homepage for result. It stores the position for
 * FriendHallFragment.onActivityResult, stamps the friend with the hall's last server time, and
 * passes the friend object as an extra.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.presenter.activity.ZChatHomepageActivity;

class FriendHallItemClickListener implements
        AdapterView.OnItemClickListener {

    final FriendHallFragment fragment;

    FriendHallItemClickListener(FriendHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        fragment.clickedPosition = position;
        // The position indexes the fragment's list directly, and the adapter is built on that same
        // list.
        ZChatFriend friend = fragment.list.get(position);
        friend.setNowDate(fragment.lastUpdateDate);
        Intent intent = new Intent(fragment.getActivity(),
                ZChatHomepageActivity.class);
        intent
                .putExtra(ZChatHomepageActivity.USER_EXTRA_NAME,
                        friend);
        // Started from the fragment so the result comes back to the fragment's onActivityResult.
        fragment.startActivityForResult(intent, fragment.requestCode);
    }
}
