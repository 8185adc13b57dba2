package cn.ab.xz.util;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Login callback for WeiboLogin that, after login succeeds, shares the captured bitmap and title
 * as an image through ShareManager.shareWeiboImage; the activity, bitmap and title are fixed at
 * construction.
 */
class ShareCallback implements WeiboLogin.LoginCallback {
	ShareCallback(ShareManager shareManager, Activity activity, Bitmap bitmap, String title) {
		this.owner = shareManager;
		this.activity = activity;
		this.bitmap = bitmap;
		this.title = title;
	}

	final ShareManager owner;
	final Activity activity;
	final Bitmap bitmap;
	final String title;

	@Override
	public void onSuccess() {
		owner.shareWeiboImage(activity, bitmap, title);
	}
}
