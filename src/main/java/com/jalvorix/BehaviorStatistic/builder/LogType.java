package com.jalvorix.BehaviorStatistic.builder;

/**
 * Kind of a log entry. toString returns the wire value, like LogTarget.
 */
public enum LogType {

	//事件开始
	BEGIN_LOG("beginLog"),

	//事件结束
	END_LOG("endLog"),

	//单条日志
	LOG("log"),
	;

	private String value;

	private LogType(String value) {
		this.value = value;
	}

	public String getInfo(){
		return "logType:"+value;
	}
	@Override
	public String toString() {
		return value;
	}
}
