/*
 * Groups the CommodityDetailPropertyItem choices of one named property, and keeps a separate
 * checkedItem reference alongside the full array.
 */
package com.jalvorix.mobao.android305.entity.newmall;

import java.io.Serializable;
import java.util.List;

public class CommodityDetailPropertyList implements Serializable {
	//	属性分组,eg:颜色，尺码
	
	public String propertyName ;
	
	public CommodityDetailPropertyItem checkedItem;
	
	public List<CommodityDetailPropertyItem> commodityPropertyArray ;
	
}
