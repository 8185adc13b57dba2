/*
 * Pairs an income amount, stored as a float, with its time, kept as an unparsed string. It has an
 * empty constructor and one that sets both fields.
 */
package com.jalvorix.mobao.android305.entity;

public class IncomeEntity {

	/** 收入 */
	private float money;

	/** 时间 */
	private String date;

	public IncomeEntity() {
	}

	public IncomeEntity(float money, String date) {
		super();
		this.money = money;
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	public float getMoney() {
		return money;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setMoney(float money) {
		this.money = money;
	}
}
