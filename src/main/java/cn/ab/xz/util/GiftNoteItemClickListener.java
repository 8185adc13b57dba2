/*
 * Opens the homepage of the other party in a tapped gift record, passing that user's id and
 * nickname as extras.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorix.zchat.entity.ZChatGift;
import com.jalvorix.zchat.presenter.activity.ZChatHomepageActivity;

class GiftNoteItemClickListener implements
        AdapterView.OnItemClickListener {

    final MyGiftNotesFragment fragment;

    GiftNoteItemClickListener(
            MyGiftNotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView,
            View view, int position, long id) {
        // Any failure is printed and the click does nothing. Examples are gifts still being null,
        // or a position past the list end, such as the footer row added by GiftNotesCallback.
        try {
            Intent intent = new Intent(
                    fragment.getActivity(), ZChatHomepageActivity.class);
            ZChatGift gift = fragment.gifts.get(position);
            String userNickName;
            String userUserId;
            // With type 1 the sender is opened; with any other type the recipient is opened.
            if (fragment.type == 1) {
                userNickName = gift.getFromnickname();
                userUserId = gift.getFromuserid();
            } else {
                userNickName = gift.getTonickname();
                userUserId = gift.getTouserid();
            }
            intent.putExtra(
                    ZChatHomepageActivity.USER_ID_EXTRA_NAME,
                    userUserId);
            intent
                    .putExtra(
                            ZChatHomepageActivity.USER_NICKNAME_EXTRA_NAME,
                            userNickName);
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
