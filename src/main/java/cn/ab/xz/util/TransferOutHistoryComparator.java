/*
 * Sorts transfer-out history entries newest first by their created value. It is used with
 * Collections.sort over a raw list.
 */
package cn.ab.xz.util;

import com.jalvorix.user.bean.TransferOutHistory;

import java.util.Comparator;

class TransferOutHistoryComparator implements Comparator {
	final WithdrawHistoryHandler handler;
	TransferOutHistoryComparator(WithdrawHistoryHandler handler) {
		this.handler = handler;
	}
	// 降序
	 public int compareByCreated(TransferOutHistory left,
			TransferOutHistory right) {
			// The arguments are compared in reversed order. If left was created before right, the
			// result is positive, so left sorts after right.
			return right.getCreated().compareTo(left.getCreated());

		}
	@Override
	public int compare(Object lhs, Object rhs) {
		// This is a raw Comparator, so any element that is not a TransferOutHistory throws
		// ClassCastException here.
		return compareByCreated((TransferOutHistory)lhs, (TransferOutHistory)rhs);
	}

}
