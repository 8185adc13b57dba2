/*
 * Login callback for WeiboLogin that, once login succeeds, calls ShareManager.shareWeiboWebpage
 * with the activity, URL, title, content, image URL and bitmap captured at construction. The
 * fields are final, so the share uses the values given when the callback was made.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.graphics.Bitmap;

class BitmapShareCallback implements WeiboLogin.LoginCallback {
	BitmapShareCallback(ShareManager shareManager, Activity activity, String shareUrl, String title, String shareContent, String shareImageUrl, Bitmap shareBitmap) {
		this.owner = shareManager;
		this.activity = activity;
		this.shareUrl = shareUrl;
		this.title = title;
		this.shareContent = shareContent;
		this.shareImageUrl = shareImageUrl;
		this.shareBitmap = shareBitmap;
	}

	final ShareManager owner;
	final Activity activity;
	final String shareUrl;
	final String title;
	final String shareContent;
	final String shareImageUrl;
	final Bitmap shareBitmap;

	@Override
	public void onSuccess() {
		owner.shareWeiboWebpage(activity, shareUrl, title, shareContent, shareImageUrl, shareBitmap);
	}
}
