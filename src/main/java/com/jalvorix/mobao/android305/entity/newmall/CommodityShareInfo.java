/*
 * Share data held in string maps for title, description and thumbnail, plus a commodity URL and a
 * transactionId. The three maps start empty, not null.
 */
package com.jalvorix.mobao.android305.entity.newmall;

import java.util.HashMap;
import java.util.Map;

public class CommodityShareInfo {
	
	public Map<String, String> shareTitle = new HashMap<String, String>();
	public Map<String, String> shareDescription = new HashMap<String, String>();
	public String shareCommodityUrl;
	public Map<String, String> shareCommodityThumbnail = new HashMap<String, String>();
	public String transactionId;
}
