/*
 * Extends StatusInfo with a nested Result that holds two MallCatagory lists, categoryArray and
 * firstChildArray.
 */
package com.jalvorix.mobao.android305.entity;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class MallCatagoryInfo extends StatusInfo {
	private Result result;

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	/**
	 * Static nested, so a Result can be created without an enclosing MallCatagoryInfo instance;
	 * both of its lists stay null until they are set.
	 */
	public static class Result {
		private List<MallCatagory> categoryArray;
		private List<MallCatagory> firstChildArray;

		public List<MallCatagory> getCategoryArray() {
			return categoryArray;
		}

		public void setCategoryArray(List<MallCatagory> categoryArray) {
			this.categoryArray = categoryArray;
		}

		public List<MallCatagory> getFirstChildArray() {
			return firstChildArray;
		}

		public void setFirstChildArray(List<MallCatagory> firstChildArray) {
			this.firstChildArray = firstChildArray;
		}
	}
}
