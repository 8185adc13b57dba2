/*
 * Keeps process-wide app settings in static fields that other code reads through getters. The
 * Context-taking start stores the app key and channel and gives Device the context. It then queues
 * a TaskExecutor task that builds the event, exception, info-collection and page-view loggers.
 */
package com.jalvorix.BehaviorStatistic;

import android.content.Context;

import cn.ab.xz.util.TaskExecutor;

import com.jalvorix.BehaviorStatistic.builder.Device;

public class Session {

	static private String appKey;
	static private LogLevel logLevel;
	static private String channelId;
	
	static private String appName;
	static private String appVersion;
	static private String appBuildVersion;
	
	static public String getAppBuildVersion() {
		return appBuildVersion;
	}

	static public String getAppKey() {
		return appKey;
	}

	static public String getAppName() {
		return appName;
	}

	static public String getAppVersion() {
		return appVersion;
	}

	static public String getChannelId() {
		return channelId;
	}

	/**
	 * When no level is set, INFO is stored and returned, so later calls see the same value. After
	 * setLogLevel(null), the next read falls back to INFO again.
	 */
	static public LogLevel getLogLevel() {
		if(logLevel == null){
			logLevel = LogLevel.INFO;
		}
		
		return logLevel;
	}

	static public String getSessionId() {
		return null;
	}

	static public void setAppInfo(String name, String version, String buildVersion){
		appName = name;
		appVersion = version;
		appBuildVersion = buildVersion;
	}
	
	static public void setFlushPolicy(int flushPolicy) {
	}

	static public void setLogLevel(LogLevel logLevel) {
		Session.logLevel = logLevel;
	}

	static public void setReportPolicy(int reportPolicy) {
	}

	/**
	 * Stores the same values as the three-argument form but neither sets a Device context nor
	 * creates any loggers.
	 */
	static public void start(String appKey, String channelId) {
		Session.appKey = appKey;
		Session.channelId = channelId;
	}

	static public void start(String appKey, String channelId,Context c) {
		Session.appKey = appKey;
		Session.channelId = channelId;
		// The context is set before the background task is queued.
		Device.getInstance().setContext(c);
		
		// create the default loggers in the background
		TaskExecutor.getInstance().execute(new TaskExecutor.Task(){
			@Override
			public void run(){
				LantavoLogContext.getEventLogger();
				LantavoLogContext.getExceptionLogger();
				LantavoLogContext.getInfoCollectionLogger();
				LantavoLogContext.getPageViewLogger();	
			}
		});
	}
	
	static public void stop() {
	}
}
