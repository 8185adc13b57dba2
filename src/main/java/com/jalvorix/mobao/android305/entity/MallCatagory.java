/*
 * Plain data holder for one category: image URL, tab id, tag id and name as strings, plus an int
 * catId that stays 0 until set. MallCatagoryTwoItem.map packs lists of these into rows of three.
 */
package com.jalvorix.mobao.android305.entity;

public class MallCatagory {
	
	private String imgUrl;
	private String tabId;
	private int catId;
	private String tagId;
	private String name;
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getTabId() {
		return tabId;
	}
	public void setTabId(String tabId) {
		this.tabId = tabId;
	}
	public int getCatId() {
		return catId;
	}
	public void setCatId(int catId) {
		this.catId = catId;
	}
	public String getTagId() {
		return tagId;
	}
	public void setTagId(String tagId) {
		this.tagId = tagId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
