/*
 * Carries a code, message, status and raw data string, along with one group entry and a list of
 * group order relation items.
 */
package com.jalvorix.mobao.android305.entity.newmall;

import java.util.List;

public class CommodityDetailGroupMsg {

	public int code;
	public String message;
	public String data;
	public String status;
	public CommodityDetailGroupMsgItem group;
	public List<CommodityDetailGroupJoinListItem> groupOrderRelationList;


}
