/*
 * Holds a single obtainTime value kept as a plain string.
 */
package com.jalvorix.mobao.android305.entity.cointask;

public class ObtainDateBean {

	public String obtainTime;
}
