/*
 * Holds a total string plus a classResult list of ObtainData groups.
 */
package com.jalvorix.mobao.android305.entity.cointask;

import java.util.List;

public class ObtainResult {

	public String total;
	
	public List<ObtainData> classResult;
}
