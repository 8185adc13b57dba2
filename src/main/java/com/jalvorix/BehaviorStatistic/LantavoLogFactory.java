package com.jalvorix.BehaviorStatistic;

import com.jalvorix.BehaviorStatistic.builder.LogTarget;

public class LantavoLogFactory {
	
	/**
	 * Always builds a new LantavoLog; callers reuse one only through the cached fields in
	 * LantavoLogContext.
	 */
	public static LantavoLog getLogger(String logPath,String className,String orgClassName,String reportUrl,LogTarget t,String filePrefix,String loggerName){
		return new LantavoLog(logPath, className, orgClassName, reportUrl, t, filePrefix, loggerName);
	}
}
