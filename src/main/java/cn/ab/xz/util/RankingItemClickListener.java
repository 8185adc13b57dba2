/*
 * Opens the profile screen for a tapped ranking entry unless the entry is the signed-in user. It
 * records which entry was tapped, so the fragment can update that entry's fan count when the
 * screen returns.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.presenter.activity.ZChatHomepageActivity;

class RankingItemClickListener implements AdapterView.OnItemClickListener {
    final RankingFragment fragment;

    RankingItemClickListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Recorded even for the user's own entry, where no screen opens.
        fragment.clickedPosition = position;
        ZChatFriend zChatFriend = fragment.list.get(position);

        // equals is called on the entry's user id, so that id must not be null.
        if (!zChatFriend.getUserid().equals(UserSession.getUserId(ZChatGlobals.context))) {
            // The entry carries the fragment's latest server time to the profile screen.
            zChatFriend.setNowDate(fragment.nowDate);
            Intent i = new Intent(fragment.getActivity(), ZChatHomepageActivity.class);
            i.putExtra(ZChatHomepageActivity.USER_EXTRA_NAME, zChatFriend);
            fragment.startActivityForResult(i, fragment.requestCode);
        }
    }
}
