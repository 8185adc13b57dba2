/*
 * ImageLoader listener for an invitation share. Once the image loads, ShareImageHelper draws it
 * into a poster with the owner's invitation URL, and the result is shared through
 * ShareManager.shareBitmapSystem from the captured activity. Start, failure and cancellation are
 * ignored, so a failed load shares nothing.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.jalvorix.mobao.android305.presenter.BaseApplication;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ShareImageLoadingListener implements ImageLoadingListener {
	ShareImageLoadingListener(ShareManager shareManager, Activity activity) {
		this.owner = shareManager;
		this.activity = activity;
	}

	final ShareManager owner;
	final Activity activity;

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		Bitmap shareImage = ShareImageHelper.drawInvitationPosterAlt(BaseApplication.getContext(), loadedImage, owner.getInvitationUrl());
		owner.shareBitmapSystem(activity, shareImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}
}
