/*
 * StatusInfo response carrying one list of amount-change entries as plain strings, with no parsing
 * into numbers or dates.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class BalanceWithDaysInfo extends StatusInfo{

	/**
	 * Stored as given and returned as the same reference, null until set.
	 */
	private List<String> amountChangeLog;
	
	public BalanceWithDaysInfo() {
		super();
	}

	/**
	 * @return the amountChangeLog
	 */
	public List<String> getAmountChangeLog() {
		return amountChangeLog;
	}

	/**
	 * @param amountChangeLog the amountChangeLog to set
	 */
	public void setAmountChangeLog(List<String> amountChangeLog) {
		this.amountChangeLog = amountChangeLog;
	}
	
	
}
