/*
 * Handles a friend search started from AddFriendActivity. The progress indicator is hidden on
 * start, on failure and on a reply. A failure shows the server's error text, a reply with no match
 * shows a notice, and otherwise ZChatSearchResultActivity opens with the results. Dialogs use the
 * global context rather than the activity.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.entity.ZChatSearchFriends;
import com.jalvorix.zchat.presenter.activity.AddFriendActivity;
import com.jalvorix.zchat.presenter.activity.ZChatSearchResultActivity;

import java.util.ArrayList;

public class FriendSearchCallback implements
		FriendApi.SearchFriendsCallback {
	
	final AddFriendActivity activity;
	
	public FriendSearchCallback(AddFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(ResponseException ex) {
		activity.showProgress(false);
        DialogUtil.alert(ZChatGlobals.context, ex.getDesc());
	}

	public void showSearchResult(ZChatSearchFriends searchFriends) {
		activity.showProgress(false);
		// A null friend list and an empty one are treated the same.
		if (searchFriends.getFriends() == null || searchFriends.getFriends().size() < 1) {
            DialogUtil.alert(ZChatGlobals.context, "没有符合条件的好友");
        } else {
            // The results are copied into a fresh ArrayList before being handed to newIntent.
            ArrayList<ZChatFriend> dataList = new ArrayList<ZChatFriend>();
            dataList.addAll(searchFriends.getFriends());
            activity.startActivity(ZChatSearchResultActivity.newIntent(activity, dataList));
        }
	}

	@Override
	public void onSuccess(ZChatSearchFriends data) {
		this.showSearchResult(data);
	}
	
	@Override
	public void onStart() {
		activity.showProgress(false);
	}
}
