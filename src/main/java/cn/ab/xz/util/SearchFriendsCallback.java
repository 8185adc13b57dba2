/*
 * Removes the current user from friend-search results before handing them to the wrapped callback.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.entity.ZChatSearchFriends;

final class SearchFriendsCallback extends DelegatingCallback {
  SearchFriendsCallback(final SuccessCallback delegate) {
    super(delegate);
  }

  public void filterSelf(final ZChatSearchFriends searchFriends) {
    // Drop the current user from the search results
    if (searchFriends != null && searchFriends.getFriends() != null) {
      // List.remove compares with equals, so this probe, which has only the user id set, removes
      // an entry only if ZChatFriend equality matches on that id. A null result or a null list is
      // passed on unchanged.
      final ZChatFriend self = new ZChatFriend();
      self.setUserid(UserSession.getUserId(ZChatGlobals.context));
      searchFriends.getFriends().remove(self);
    }
    super.onSuccess(searchFriends);
  }

  @Override
  public void onSuccess(final Object data) {
    filterSelf((ZChatSearchFriends) data);
  }
}
