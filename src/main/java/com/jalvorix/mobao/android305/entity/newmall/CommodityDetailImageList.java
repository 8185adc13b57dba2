/*
 * Splits commodity images into two serializable lists, listImage and bannerImage, both holding
 * CommodityDetailImageItem entries.
 */
package com.jalvorix.mobao.android305.entity.newmall;

import java.io.Serializable;
import java.util.List;

public class CommodityDetailImageList implements Serializable {

	public List<CommodityDetailImageItem> listImage ;
	public List<CommodityDetailImageItem> bannerImage ;
	
}
