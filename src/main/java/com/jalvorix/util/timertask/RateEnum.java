/*
 * Gives each observer rate a divisor: DEFAULT fires every tick, LOW every second tick.
 */
package com.jalvorix.util.timertask;

public enum RateEnum {
	/**
	 * 观察者比率--默认
	 */
	DEFAULT(1),
	/**
	 * 观察者比率--低
	 */
	LOW(2);
	private int rateIndex;

	private RateEnum(int rateIndex) {
		this.rateIndex = rateIndex;
	}

	public int getRateIndex() {
		return rateIndex;
	}
	
}
