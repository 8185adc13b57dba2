/*
 * Bundles a url string, one commodity detail and the group message for that commodity into a
 * single result object.
 */
package com.jalvorix.mobao.android305.entity.newmall;

public class CommodityDetailGroupItem {

	public String url;
	public CommodityDetailItem commodity;
	public CommodityDetailGroupMsg group;
}
