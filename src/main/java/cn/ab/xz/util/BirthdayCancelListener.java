/*
 * When the birthday dialog is cancelled, dismisses the activity's date widget without saving
 * anything.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.presenter.activity.ZChatSetInfoActivity;

public class BirthdayCancelListener implements BaseDialogFragment2.BaseCancelListener {
	final ZChatSetInfoActivity activity;
	public BirthdayCancelListener(ZChatSetInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onCancel() {
		ZChatSetInfoActivity.getDateWidget(activity).dismiss();
	}
}
