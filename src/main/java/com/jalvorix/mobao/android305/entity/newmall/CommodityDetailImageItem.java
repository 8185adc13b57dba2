package com.jalvorix.mobao.android305.entity.newmall;

/**
 * commodityImageSequence is numeric, so images can be ordered by it.
 */
public class CommodityDetailImageItem {

	public String commodityImageId ;
	public int commodityImageSequence ;
	public String commodityImageType ;
	public String commodityImageUrl ;
	
}
