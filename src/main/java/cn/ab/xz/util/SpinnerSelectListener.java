/*
 * Maps a spinner index to a friend-list type code and asks the fragment to load it: 0 gives "2", 1
 * gives "3" and 2 gives "4". Any other index loads nothing.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.ui.view.MSpinner;

class SpinnerSelectListener implements MSpinner.OnValueChangedListener {
  final FriendListFragment fragment;

  SpinnerSelectListener(FriendListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onValueChanged(String value, int index) {
    switch (index) {
      case 0:
        fragment.loadFriends("2");
        break;
      case 1:
        fragment.loadFriends("3");
        break;
      case 2:
        fragment.loadFriends("4");
        break;
      default:
        break;
    }
  }
}
