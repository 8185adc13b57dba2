/*
 * Pairs one ObtainDateBean time with a list of ObtainDetailBean records.
 */
package com.jalvorix.mobao.android305.entity.cointask;

import java.util.List;

public class ObtainData {

	public ObtainDateBean obtainDateBean;
	
	public List<ObtainDetailBean> obtainDetailBean;
}
