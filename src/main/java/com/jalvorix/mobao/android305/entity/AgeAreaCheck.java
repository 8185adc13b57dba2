/*
 * Pairs an age area string with a CheckBox and its checked flag.
 */
package com.jalvorix.mobao.android305.entity;

import android.widget.CheckBox;

public class AgeAreaCheck {
	public CheckBox checkBox;
	public String ageArea;
	public boolean isChecked;

	/**
	 * Only the label is set; checkBox stays null and isChecked false.
	 */
	public AgeAreaCheck(String ageArea) {
		this.ageArea = ageArea;
	}
}
