/*
 * Extends StatusInfo with a result that holds one image URL string.
 */
package com.jalvorix.mobao.android305.entity;

import com.jalvorix.network.bean.StatusInfo;

public class LauncherImageInfo extends StatusInfo {
	public LauncherImageItem result;

	public class LauncherImageItem {
		public String imgUrl;
	}
}
