/*
 * Raw region data: a list of entries, each a region name with its list of city names.
 */
package com.jalvorix.mobao.android305.entity;

import java.util.List;

/**
 *
 * @description 原始地区数据
 *
 */
public class LocationBean {

	public List<LocationItemBean> data;

	public class LocationItemBean {
		public String name;
		public List<String> cities;
	}
}
