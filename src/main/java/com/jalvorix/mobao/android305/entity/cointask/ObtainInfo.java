/*
 * Extends StatusInfo with one ObtainResult carried in its result field.
 */
package com.jalvorix.mobao.android305.entity.cointask;

import com.jalvorix.network.bean.StatusInfo;

public class ObtainInfo extends StatusInfo {

	public ObtainResult result;
}
