/*
 * Records the chosen photo's id, upload time and list position on the adapter, then opens the
 * confirm dialog, whose listeners read those fields.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.zchat.entity.ZChatPhoto;

class PhotoClickListener implements View.OnClickListener {
	final AlbumAdapter adapter;
	final ZChatPhoto photo;
	final int position;
	PhotoClickListener(AlbumAdapter adapter, ZChatPhoto photo, int position) {
		this.adapter = adapter;
		this.photo = photo;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		adapter.photoId = photo.getPhotoid();
		adapter.uploadTime = photo.getUploadtime();
		adapter.position = position;
		adapter.showDeleteDialog();
	}

}
