/*
 * Extends StatusInfo with a list of Brand entries, kept in tagArray and returned as given.
 */
package com.jalvorix.mobao.android305.entity;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class BrandInfo extends StatusInfo {
	private List<Brand> tagArray;

	public List<Brand> getTagArray() {
		return tagArray;
	}

	public void setTagArray(List<Brand> tagArray) {
		this.tagArray = tagArray;
	}
}
