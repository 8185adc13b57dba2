/*
 * Serializable record of one commodity image, with its id, type string, URL and an int sequence
 * value.
 */
package com.jalvorix.mobao.android305.entity.newmall;

import java.io.Serializable;

public class CommodityDetailImageItem implements Serializable {

	public String commodityImageId ;
	public int commodityImageSequence ;
	public String commodityImageType ;
	public String commodityImageUrl ;
	
}
