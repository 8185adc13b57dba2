/*
 * Fetches the friend list again when the spinner selection changes, mapping each spinner position
 * to the filter string passed to callFetchFriends.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.presenter.fragment.ZChatFriendsFragment;
import com.jalvorix.zchat.ui.view.MSpinner;

public class FriendsSpinnerListener implements
        MSpinner.OnValueChangedListener {

    final ZChatFriendsFragment fragment;

    public FriendsSpinnerListener(
            ZChatFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(String curText, int position) {
        // The mapping is not sequential: positions 0, 1 and 2 send "2", "3" and "4", and position
        // 3 sends "1". Any other position fetches nothing.
        switch (position) {
            case 0:
                ZChatFriendsFragment.callFetchFriends(fragment, "2");
                break;
            case 1:
                ZChatFriendsFragment.callFetchFriends(fragment, "3");
                break;
            case 2:
                ZChatFriendsFragment.callFetchFriends(fragment, "4");
                break;
            case 3:
                ZChatFriendsFragment.callFetchFriends(fragment, "1");
                break;
            default:
                break;
        }
    }
}
