/*
 * Orders io.rong.imlib Message objects by sent time, newest first.
 */
package com.jalvorix.zchat.entity.comparators;

import io.rong.imlib.model.Message;

import java.util.Comparator;

public class MessageComparator implements Comparator<Message> {

	/**
	 * Descending order: sent times 100 for lhs and 200 for rhs return 1, which places the older
	 * lhs after rhs.
	 */
	@Override
	public int compare(Message lhs, Message rhs) {

		if (rhs.getSentTime() > lhs.getSentTime()) {
			return 1;
		} else if (rhs.getSentTime() == lhs.getSentTime()) {
			return 0;
		} else {
			return -1;
		}
	}
}
