/*
 * Handles the reply to the album delete request. On success it hides progress, removes the list
 * entry at the adapter's saved position and refreshes the list; on failure it only hides progress.
 * The saved position must still be that photo's index when the reply arrives.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatDeleteAlbumInfo;

class DeleteCallback implements AlbumApi.AlbumCallback {
	final AlbumConfirmListener confirmListener;

	DeleteCallback(AlbumConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	public void onDeleteSuccess(ZChatDeleteAlbumInfo info) {
		confirmListener.activity.showProgress(false);
		confirmListener.adapter.list.remove(confirmListener.adapter.position);
		confirmListener.adapter.notifyDataSetChanged();
	}

	@Override
	public void onSuccess(Object result) {
		onDeleteSuccess((ZChatDeleteAlbumInfo) result);
	}

	@Override
	public void onFailure(ResponseException e) {
		confirmListener.activity.showProgress(false);
	}

	@Override
	public void onStart() {
		confirmListener.activity.showProgress(false);
	}
}
