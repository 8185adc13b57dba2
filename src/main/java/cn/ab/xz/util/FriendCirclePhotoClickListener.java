/*
 * Opens the photo detail screen for a friend-circle row when one of its photos is tapped. It turns
 * the row's item into a one-element photo list and builds a user record from the item's author
 * fields. It passes both, together with a start index, as intent extras.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorix.zchat.entity.ZChatPhoto;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircle;
import com.jalvorix.zchat.presenter.activity.ZChatPhotoInfoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class FriendCirclePhotoClickListener implements AdapterView.OnItemClickListener {
    final FriendCircleAdapter.CircleHolder holder;

    FriendCirclePhotoClickListener(FriendCircleAdapter.CircleHolder circleHolder,
            FriendCircleAdapter friendCircleAdapter) {
        holder = circleHolder;
        adapter = friendCircleAdapter;
    }

    final FriendCircleAdapter adapter;

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // The item comes from the holder's row position. The AdapterView, clicked view and
        // position arguments are not used, so every tap opens the same single photo.
        ZChatFriendCircle circle = (ZChatFriendCircle) holder.adapter.mList.get(holder.position);
        
        Context context = null;
        // Unlike the other row listeners, this one prefers activityProvider and falls back to the
        // adapter's activity. One of them must give a non-null context for startActivity.
        if( holder.adapter.activityProvider != null ){
            context = holder.adapter.activityProvider.getActivity();
        } else {
            context = holder.adapter.activity;
        }
        
        Intent intent = new Intent(context,
                ZChatPhotoInfoActivity.class);

        ZChatPhoto photo = PhotoConverter.fromFriendCircle(circle);
        ZChatPhoto.User user = new ZChatPhoto.User();

        user.setIsboth(circle.getIsboth());
        user.setHeaderIconUrl(circle.getHeadimageurl());
        user.setNickName(circle.getNickname());
        user.setUserId(circle.getUserid());
        intent.putExtra("ZCHAT_PHOTO_INFO_POSITION_EXTRA_NAME", 0);

        List<ZChatPhoto> list = new ArrayList<ZChatPhoto>();

        list.add(photo);
        intent.putExtra("ZCHAT_PHOTO_INFO_LIST_EXTRA_NAME",
                (Serializable) list);
        intent.putExtra("ZCHAT_PHOTO_INFO_USER__EXTRA_NAME",
                user);

        context.startActivity(intent);
    }
}
