/*
 * Handles a tap on one share-grid cell: it closes the owning dialog, then dispatches on the cell's
 * label resource id to the matching ShareManager call, pulling the share content from the dialog's
 * fields. Several channels choose between an image share and a web-page share by shareWithImage,
 * and the WeChat Moments invitation-page share also schedules ShareSuccessToast.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.utils.Misc;

import java.util.ArrayList;

class ShareItemClickListener2 implements View.OnClickListener {

	/**
	 * Position indexes the owner's labelResIds and is fixed when the adapter binds the cell.
	 */
	final ShareDialog2.ShareAdapter shareAdapter;
	final int position;

	ShareItemClickListener2(ShareDialog2.ShareAdapter shareAdapter,
			int position) {
		this.shareAdapter = shareAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Dismissing first also unregisters the dialog from award updates before any share screen
		// opens.
		shareAdapter.owner.dismiss();
		// Dispatch is on the label, not the icon, so a label without a case does nothing.
		switch (shareAdapter.owner.labelResIds.get(position)) {
		case R.string.send_sms:
			// Opens the contact picker; the result comes back to the activity with request code
			// 123.
			Intent i = new Intent(Intent.ACTION_PICK,
					ContactsContract.Contacts.CONTENT_URI);
			shareAdapter.owner.activity.startActivityForResult(i, 123);
			Misc.basicLogInfo("SMSShare", "SMSShare");
			break;

		case R.string.share_qq:
			// 分享到 QQ 好友
			if (shareAdapter.owner.shareWithImage) {
				shareAdapter.owner.shareHelper.shareToQq(
						shareAdapter.owner.activity, shareAdapter.owner.title,
						shareAdapter.owner.description,
						shareAdapter.owner.url, shareAdapter.owner.imageUrl);
			} else {
				shareAdapter.owner.shareHelper.shareToQq(
						shareAdapter.owner.activity, shareAdapter.owner.title,
						shareAdapter.owner.description,
						shareAdapter.owner.url, shareAdapter.owner.imageUrl);
			}
			break;

		case R.string.share_weixin:
			// With a screenshot the image itself is sent; the first argument is 0 here, while the
			// Moments case passes 1.
			if(shareAdapter.owner.shareWithImage){
				shareAdapter.owner.shareHelper.shareWxImage(0,
						shareAdapter.owner.shareImage,shareAdapter.owner.title);
				break;
			}
			shareAdapter.owner.shareHelper
					.shareWxWebpage(0, shareAdapter.owner.url,
							shareAdapter.owner.title,
							shareAdapter.owner.description,
							shareAdapter.owner.imageUrl,
							shareAdapter.owner.thumbnail);
			break;

		case R.string.share_weixin_freind:
			// 分享到微信朋友圈
			if (shareAdapter.owner.shareWithImage) {
				shareAdapter.owner.shareHelper.shareWxImage(1,
						shareAdapter.owner.shareImage,shareAdapter.owner.title);
			} else {
				// When image share is enabled for the Moments code, the invitation page is shared
				// instead, and after successDelay (3000 ms by default) the success runnable runs
				// on a Handler tied to the calling thread's looper.
				if (ShareChannelConfig
						.isShareImageEnabled(ShareConstants.WX_CIRCLE_IMAGE_SHARE_CODE + "")) {
					shareAdapter.owner.shareHelper
							.shareInvitationPage(shareAdapter.owner.activity);
					new Handler().postDelayed(new ShareSuccessToast(this),
							shareAdapter.owner.successDelay);
				} else {
					shareAdapter.owner.shareHelper
							.shareWxWebpage(1, shareAdapter.owner.url,
									shareAdapter.owner.title,
									shareAdapter.owner.description,
									shareAdapter.owner.imageUrl,
									shareAdapter.owner.thumbnail);
				}
			}
			break;

		case R.string.share_sina_weibo:
			// 新浪微博
			if (shareAdapter.owner.shareWithImage) {
				shareAdapter.owner.shareHelper.shareWeiboImageWithAuth(
						shareAdapter.owner.activity,
						shareAdapter.owner.shareImage, shareAdapter.owner.title);
				break;
			}
			shareAdapter.owner.shareHelper
					.shareWeiboWebpageWithAuth(shareAdapter.owner.activity, shareAdapter.owner.url,
							shareAdapter.owner.title,
							shareAdapter.owner.description,
							shareAdapter.owner.imageUrl,
							shareAdapter.owner.thumbnail);
			break;

		case R.string.copy_url:
			shareAdapter.owner.shareHelper.copyShareLink(shareAdapter.owner.url);
			break;

		case R.string.copy_invitation:
			shareAdapter.owner.shareHelper.copyInvitationCode(shareAdapter.owner.activity);
			break;

		case R.string.share_erweima:
			shareAdapter.owner.shareHelper.showQrCodeDialog(shareAdapter.owner.activity);
			break;
		case R.string.share_qq_zone:
			// 分享到 QQ 空间
			if (!shareAdapter.owner.shareWithImage) {
				ArrayList<String> imageList = null;
				if (null != shareAdapter.owner.imageUrl
						&& !shareAdapter.owner.imageUrl.isEmpty()) {
					imageList = new ArrayList<String>();
					imageList.add(shareAdapter.owner.imageUrl);
				}
				shareAdapter.owner.shareHelper.shareToQzone(
						shareAdapter.owner.activity, shareAdapter.owner.title,
						shareAdapter.owner.description,
						shareAdapter.owner.url, imageList);
			}
			break;
		}

	}
}
