/*
 * Pairs two int ids, resId and stringId. Both are 0 after the no-argument constructor until the
 * setters assign them.
 */
package com.jalvorix.mobao.android305.entity;

public class ShareResource {
	private int resId;
	private int stringId;

	public ShareResource() {

	}

	public ShareResource(int resId, int stringId) {
		this.resId = resId;
		this.stringId = stringId;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public int getStringId() {
		return stringId;
	}

	public void setStringId(int stringId) {
		this.stringId = stringId;
	}

}
