/*
 * Extends StatusInfo with a monthlyScore list of ObtainIntegralDetailItem entries.
 */
package com.jalvorix.mobao.android305.entity.cointask;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class ObtainIntegralDetailInfo extends StatusInfo {

	public List<ObtainIntegralDetailItem> monthlyScore;
	
}
