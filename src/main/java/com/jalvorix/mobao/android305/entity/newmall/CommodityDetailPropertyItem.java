/*
 * Serializable value of one property choice, holding ids, text, an image and a checkType. The
 * checkType takes one of the NORMAL, CHECKED or INVALID codes.
 */
package com.jalvorix.mobao.android305.entity.newmall;

import android.widget.CheckBox;

import cn.ab.xz.util.Exposed;

import java.io.Serializable;

public class CommodityDetailPropertyItem implements Serializable{

	public static int NORMAL = 0 ;
	public static int CHECKED = 1;
	public static int INVALID = 2 ;
	
	public String propertyId ;
	public String propertyValue;
	
	public String propertyImg ;
	public String propertyRelationId ;
	/// 展示类型
	public String displayType ;
	public String propertyDescription ;
	
	// NORMAL、CHECKED 或 INVALID
	public int checkType;
	/// 对应视图 (a view, never in the JSON)
	@Exposed(enabled = false)
	public transient CheckBox relationView ;	
	public int invalidCount ;
	
}
