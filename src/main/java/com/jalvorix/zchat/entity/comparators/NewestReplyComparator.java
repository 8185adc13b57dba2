/*
 * Sorts newest-reply records by their update time, latest first.
 */
package com.jalvorix.zchat.entity.comparators;

import cn.ab.xz.util.DateUtil;

import com.jalvorix.zchat.entity.friendcircle.ZChatNewestReply;

import java.util.Comparator;
import java.util.Date;

public class NewestReplyComparator implements Comparator<ZChatNewestReply> {

	@Override
	public int compare(ZChatNewestReply lhs, ZChatNewestReply rhs) {

		int order = 0;

		// Times are parsed to whole seconds; if either parse yields null, order stays 0 and the
		// pair counts as equal.
		Date t1 = DateUtil.parseDateTimeSecond(lhs.getUpdatetime());
		Date t2 = DateUtil.parseDateTimeSecond(rhs.getUpdatetime());
		if (t1 != null && t2 != null) {

			// When lhs is earlier than rhs the result is 1, which puts the later update first.
			if (t1.getTime() < t2.getTime()) {
				order = 1;
			} else if (t1.getTime() == t2.getTime()) {
				order = 0;
			} else {
				order = -1;
			}
		}
		return order;
	}
}
