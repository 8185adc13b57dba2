/*
 * Handles taps on the album list of ZChatAlbumActivity: row 1 closes the screen when the album is
 * the user's own, and rows past 1 open ZChatPhotoInfoActivity on the tapped photo. The photo
 * screen gets the full photo list, the friend's identity and a start index. Positions 0 and below
 * do nothing.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorix.zchat.entity.ZChatPhoto;
import com.jalvorix.zchat.presenter.activity.ZChatAlbumActivity;
import com.jalvorix.zchat.presenter.activity.ZChatPhotoInfoActivity;

import java.io.Serializable;

public class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Owning activity; photos, friend and the own-view check are all read through its static
	 * accessors.
	 */
	final ZChatAlbumActivity activity;
	
	public AlbumItemClickListener(ZChatAlbumActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 1) {
			if (ZChatAlbumActivity.isOwnViewOf(this.activity)) {
				this.activity.finish();
			}
		} else if (position > 1) {
			// The list lookup uses position minus one; an entry that is not a ZChatPhoto is
			// ignored.
			Object object = ZChatAlbumActivity.getPhotos(this.activity).get(position - 1);
			if (object instanceof ZChatPhoto) {
				ZChatPhoto photo = (ZChatPhoto) object;
				if (photo != null) {
					// Only isboth comes from the photo; nickname, user id and header URL come from
					// the album's friend.
					ZChatPhoto.User user = new ZChatPhoto.User();
					user.setIsboth(photo.getIsboth());
					user.setNickName(ZChatAlbumActivity.getFriend(this.activity).getNickname());
					user.setUserId(ZChatAlbumActivity.getFriend(this.activity).getUserid());
					user.setHeaderIconUrl(ZChatAlbumActivity.getFriend(this.activity).getHeadimageurl());
					
					Intent intent = new Intent(this.activity, ZChatPhotoInfoActivity.class);
					intent.putExtra(
							"ZCHAT_PHOTO_INFO_LIST_EXTRA_NAME", 
							(Serializable) ZChatAlbumActivity.getPhotos(this.activity));
					intent.putExtra("ZCHAT_PHOTO_INFO_USER__EXTRA_NAME", user);
					// The photo screen gets position minus two, so tapping row 2 opens index 0.
					intent.putExtra("ZCHAT_PHOTO_INFO_POSITION_EXTRA_NAME", position - 2);
					this.activity.startActivity(intent);
				}
			}
		}
	}
}
