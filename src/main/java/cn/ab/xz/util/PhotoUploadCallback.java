/*
 * Reacts to a photo upload result. Success hides the progress, alerts through ZChatGlobals.context
 * and closes the upload screen. Failure hides the progress and shows the error's description, but
 * keeps the screen open.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatUploadPhotoInfo;
import com.jalvorix.zchat.presenter.activity.ZChatUploadPhotoActivity;

public class PhotoUploadCallback implements PhotoUploadApi.UploadPhotoCallback {
	final ZChatUploadPhotoActivity activity;
	public PhotoUploadCallback(ZChatUploadPhotoActivity activity){
		this.activity = activity;
	}
	public void onUploadSuccess(ZChatUploadPhotoInfo info) {
		activity.showProgress(false);
		DialogUtil.alert(ZChatGlobals.context, "上传成功");
		activity.finish();

	}

	@Override
	public void onFailure(ResponseException exception) {
		activity.showProgress(false);
		DialogUtil.alert(ZChatGlobals.context, exception.getDesc());
	}

	@Override
	public void onSuccess(ZChatUploadPhotoInfo data) {
		onUploadSuccess(data);
	}

	@Override
	public void onStart() {
	}

}
