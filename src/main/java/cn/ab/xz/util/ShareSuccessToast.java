/*
 * Runnable that calls ScoreLoader.logEvent with the WeChat Moments image-share code and a success
 * string read from the clicking activity.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.R;

class ShareSuccessToast implements Runnable {

	final ShareItemClickListener2 clickListener;

	ShareSuccessToast(ShareItemClickListener2 clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		ScoreLoader.logEvent(ShareConstants.WX_CIRCLE_IMAGE_SHARE_CODE, clickListener.shareAdapter.owner.activity
				.getString(R.string.SystemWxQuanImageShareSuccess));
	}

}
