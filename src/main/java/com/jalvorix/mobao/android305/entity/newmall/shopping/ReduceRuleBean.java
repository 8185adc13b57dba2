/*
 * Describes a reduction rule with a title, a special-rule string and a list of threshold pairs.
 * Each pair holds a leastNum and a reduceNum as doubles.
 */
package com.jalvorix.mobao.android305.entity.newmall.shopping;

import java.util.List;

public class ReduceRuleBean {

	public String specialRule ;
	public String activityRuleTitle ;
	public List<ReduceNumGroup> reduceNumList ;
	
	/**
	 * This is a non-static inner class, so constructing an instance needs an enclosing
	 * ReduceRuleBean.
	 */
	public class ReduceNumGroup{
		
		public double leastNum ;
		public double reduceNum ;
	}
}
