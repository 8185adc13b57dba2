/*
 * Groups categories into rows of three. map walks a MallCatagory list in order and packs each run
 * of ITEM_COUNT entries into one array per MallCatagoryTwoItem.
 */
package com.jalvorix.mobao.android305.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * catagory two selection item which contains three catagory items
 * 
 * 
 */
public class MallCatagoryTwoItem implements
		MallCatagoryTwo {
	public static final int ITEM_COUNT = 3;

	private MallCatagory[] datas;

	public MallCatagoryTwoItem() {
	}

	public MallCatagoryTwoItem(MallCatagory[] datas) {
		setDatas(datas);
	}

	public MallCatagory[] getDatas() {
		return datas;
	}

	public void setDatas(MallCatagory[] datas) {
		this.datas = datas;
	}

	/**
	 * Returns null for null input and an empty list for empty input. For example, 7 categories
	 * give 3 items, the last holding [g, null, null].
	 */
	public static List<MallCatagoryTwoItem> map(List<MallCatagory> catagorys) {
		List<MallCatagoryTwoItem> twoItems = null;

		if (catagorys == null) {
			return twoItems;
		}

		twoItems = new ArrayList<MallCatagoryTwoItem>();
		int index = 0;
		while (index < catagorys.size()) {
			MallCatagory[] datas = new MallCatagory[ITEM_COUNT];
			for (int i = 0; i < ITEM_COUNT; i++) {
				// Slots past the end get null, while index still advances, which ends the outer
				// loop.
				datas[i] = index >= catagorys.size() ? null : catagorys
						.get(index);
				index++;
			}
			twoItems.add(new MallCatagoryTwoItem(datas));
		}

		return twoItems;
	}
}
