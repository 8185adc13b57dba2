/*
 * Receives the friend-list request for FriendListFragment. Both outcomes hide the progress
 * indicator. A failure alerts the exception's description. A success fills the adapter first and
 * then calls onFriendsLoaded, which may move the spinner on to another category.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZchatFriendInfo;

class FriendListCallback implements FriendApi.FriendListCallback {
  final FriendListFragment fragment;

  FriendListCallback(FriendListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(ResponseException exception) {
    fragment.showProgress(false);
    DialogUtil.alert(ZChatGlobals.context, exception.getDesc());
  }

  /**
   * The adapter is filled before onFriendsLoaded runs, so the list shows the result even if the
   * spinner then moves on.
   */
  public void handleFriends(ZchatFriendInfo friendInfo) {
    fragment.showProgress(false);
    fragment.adapter.setItems(friendInfo.getFriendsInfo());
    fragment.onFriendsLoaded(friendInfo.getFriendsInfo());
  }

  @Override
  public void onSuccess(ZchatFriendInfo data) {
    handleFriends(data);
  }

  @Override
  public void onStart() {}
}
