/*
 * Extends StatusInfo with a SignStatus reached through result.redpacket.
 */
package com.jalvorix.mobao.android305.entity.guide;

import com.jalvorix.network.bean.StatusInfo;

public class SignStatusInfo extends StatusInfo {

	public SignStatusResult result;
	
	public class SignStatusResult {
		
		public SignStatus redpacket;
		
	}
}
