/*
 * Names the kinds of log record. toString yields the bare value used in unlabeled headers, and
 * getInfo yields the "logTarget:" form used in labeled ones.
 */
package com.jalvorix.BehaviorStatistic.builder;

public enum LogTarget {
	
	
	//事件
	EVENT("event"),
	
	//访问
	PAGE_VIEW("pageView"),
	
	//异常 
	EXCEPTION("exception"),
	
	//信息采集
	INFOCOLLECTION("infoCollection"),

	//操作
	OPERATION("operation"),

	//意见反馈
	FEEDBACK("feedback"),
	;

	private String value;
	
	private LogTarget(String value) {
		this.value = value;
	}

	public String getInfo(){
		return "logTarget:"+value;
	}
	@Override
	public String toString() {
		return value;
	}
}
