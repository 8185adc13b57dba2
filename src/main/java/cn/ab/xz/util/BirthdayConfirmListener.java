/*
 * On confirm, closes the date widget, turns its text into a Date and saves it as the birthday of
 * the activity's friend copy.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.presenter.activity.ZChatSetInfoActivity;

import java.util.Date;

public class BirthdayConfirmListener implements BaseDialogFragment2.BaseConfirmListener {
	final ZChatSetInfoActivity activity;
	public BirthdayConfirmListener(ZChatSetInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onConfirm() {
		ZChatSetInfoActivity.getDateWidget(activity).dismiss();
		// The widget is dismissed first, but its content is still read afterwards; the text goes
		// through parseChineseDate before parseDay turns it into a Date.
		String descDateStr = DateUtil.parseChineseDate(ZChatSetInfoActivity.getDateWidget(activity).getContent());
		Date date = DateUtil.parseDay(descDateStr);
		LogUtil.info("descDateStr", " " + descDateStr);
			ZChatFriend copy = ZChatSetInfoActivity.getFriendCopy(activity);
			// The parsed date is written back as text with BIRTHDAY_FORMAT before the copy is
			// passed to saveFriend.
			copy.setBirthday(TimeFormatter.BIRTHDAY_FORMAT.get().format(date));
			ZChatSetInfoActivity.saveFriend(activity, copy);
	}
}
