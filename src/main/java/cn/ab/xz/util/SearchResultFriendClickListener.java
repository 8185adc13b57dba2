package cn.ab.xz.util;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.presenter.activity.ZChatHomepageActivity;
import com.jalvorix.zchat.presenter.activity.ZChatSearchResultActivity;

/**
 * Opens the homepage of the tapped friend in the search results. The position is kept so the
 * result (request 1230) updates that friend's fan count.
 */
public class SearchResultFriendClickListener implements AdapterView.OnItemClickListener {

    final ZChatSearchResultActivity activity;

    public SearchResultFriendClickListener(ZChatSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ZChatFriend friend = (ZChatFriend) ZChatSearchResultActivity.getFriends(activity).get(position);
        ZChatSearchResultActivity.setClickedPosition(activity, position);
        Intent intent = new Intent(activity, ZChatHomepageActivity.class);
        intent.putExtra(ZChatHomepageActivity.USER_EXTRA_NAME, friend);
        activity.startActivityForResult(intent, 1230);
    }
}
