/*
 * Gives each LogTarget one shared LantavoLog, built on first request through LantavoLogFactory
 * from that type's static settings. Each getter uses double-checked locking on volatile fields,
 * with the class object as the single lock. The three-argument Session.start calls four of these
 * getters on a background task. The operation and feedback loggers are built only when first
 * requested directly. The settings are read only when a logger is built, so that logger keeps the
 * values that held at that moment.
 */
package com.jalvorix.BehaviorStatistic;

import cn.ab.xz.util.ApiUrls;

import com.jalvorix.BehaviorStatistic.builder.LogTarget;

/**
 * Holds one lazily created LantavoLog per log type, each with its own directory, two SLF4J logger
 * names, upload URL, file prefix and logger name.
 */
public class LantavoLogContext {

	/**
	 * volatile lets a thread that sees a non-null value in the unlocked first check also see a
	 * fully constructed LantavoLog.
	 */
	private static volatile LantavoLog eventLogger;
	private static volatile LantavoLog exceptionLogger;
	private static volatile LantavoLog feedbackLogger;
	private static volatile LantavoLog infoCollectionLogger;
	private static volatile LantavoLog operationLogger;
	private static volatile LantavoLog pageViewLogger;

	// 各類型的日誌地址
	private static String eventLogPath = "/data/data/com.jalvorix.mobao.android305/log/event";
	/**
	 * Each directory becomes that logger's logPath, which report passes to LogSender to find the
	 * files to send.
	 */
	private static String pageViewLogPath = "/data/data/com.jalvorix.mobao.android305/log/pageView";
	private static String exceptionLogPath = "/data/data/com.jalvorix.mobao.android305/log/exception";
	private static String infoCollectionLogPath = "/data/data/com.jalvorix.mobao.android305/log/infocollection";
	private static String operationLogPath = "/data/data/com.jalvorix.mobao.android305/log/operation";
	private static String feedbackLogPath = "/data/data/com.jalvorix.mobao.android305/log/feedback";

	// 各種前綴加類
	private static String pageViewClassName = "com.jalvorix.BehaviorStatistic.PageView";
	/**
	 * The Org name becomes the second SLF4J logger, so each type writes under two names.
	 */
	private static String pageViewOrgClassName = "com.jalvorix.BehaviorStatistic.PageViewOrg";

	private static String eventClassName = "com.jalvorix.BehaviorStatistic.Event";
	private static String eventOrgClassName = "com.jalvorix.BehaviorStatistic.EventOrg";

	private static String exceptionClassName = "com.jalvorix.BehaviorStatistic.Exception";
	private static String exceptionOrgClassName = "com.jalvorix.BehaviorStatistic.ExceptionOrg";

	private static String infoCollectionClassName = "com.jalvorix.BehaviorStatistic.InfoCollection";
	private static String infoCollectionOrgClassName = "com.jalvorix.BehaviorStatistic.InfoCollectionOrg";

	private static String operationClassName = "com.jalvorix.BehaviorStatistic.Operation";
	private static String operationOrgClassName = "com.jalvorix.BehaviorStatistic.OperationOrg";

	private static String feedbackClassName = "com.jalvorix.BehaviorStatistic.Feedback";
	private static String feedbackOrgClassName = "com.jalvorix.BehaviorStatistic.FeedbackOrg";
	
	
	
	// 各類型的上傳地址
	private static String eventKey = ApiUrls.Endpoints.getUploadEventUrl();
	/**
	 * These URLs are fetched once, when the class is initialized, and stay fixed after that.
	 */
	private static String pageViewKey = ApiUrls.Endpoints.getUploadPageViewUrl();
	private static String exceptionKey = ApiUrls.Endpoints.getUploadExceptionUrl();
	private static String infoCollectionKey = ApiUrls.Endpoints.getUploadInfoCollectionUrl();
	private static String operationKey = ApiUrls.Endpoints.getUploadExceptionUrl();
	private static String feedbackKey = ApiUrls.Endpoints.getUploadExceptionUrl();
	
	// 各類型的文件名前綴
	private static String eventPrefix = "event-";
	/**
	 * Each prefix becomes that logger's filePrefix, which is handed to LogSender when reporting.
	 */
	private static String pageViewPrefix = "pageView-";
	private static String exceptionPrefix = "exception-";
	private static String infoCollectionPrefix = "infoCollection-";
	private static String operationPrefix = "operation-";
	private static String feedbackPrefix = "feedback-";
	
	// 各類型的日誌名稱
	private static String eventLoggerName  = "eventLog";
	/**
	 * Each name becomes that logger's loggerName, which is also handed to LogSender when
	 * reporting.
	 */
	private static String pageViewLoggerName = "pageViewLog";
	private static String exceptionLoggerName = "exceptionLog";
	private static String infoCollectionLoggerName  = "infoCollectionLog";
	private static String operationLoggerName = "operationLog";
	private static String feedbackLoggerName  = "feedbackLog";
	
	
	/**
	 * The unlocked check skips the lock once the logger exists. The check inside the lock stops
	 * two threads that both saw null from building two instances. All six getters share one lock,
	 * so first-time creation of different types runs one at a time.
	 */
	public static LantavoLog getEventLogger() {
		if (eventLogger == null) {
			synchronized (LantavoLogContext.class) {
				if (eventLogger == null) {
					eventLogger = LantavoLogFactory.getLogger(eventLogPath, eventClassName,eventOrgClassName,eventKey,LogTarget.EVENT,eventPrefix,eventLoggerName);
				}
			}
		}

		return eventLogger;
	}

	/**
	 * Built ahead of time by the three-argument Session.start.
	 */
	public static LantavoLog getExceptionLogger() {
		if (exceptionLogger == null) {
			synchronized (LantavoLogContext.class) {
				if (exceptionLogger == null) {
					exceptionLogger = LantavoLogFactory.getLogger(exceptionLogPath, exceptionClassName,exceptionOrgClassName,exceptionKey,LogTarget.EXCEPTION,exceptionPrefix,exceptionLoggerName);
				}
			}
		}
				
		return exceptionLogger;

	}

	/**
	 * Not built by Session.start, so the first call builds it on the caller's thread.
	 */
	public static LantavoLog getFeedbackLogger() {
		if (feedbackLogger == null) {
			synchronized (LantavoLogContext.class) {
				if (feedbackLogger == null) {
					feedbackLogger = LantavoLogFactory.getLogger(feedbackLogPath, feedbackClassName,feedbackOrgClassName,feedbackKey,LogTarget.FEEDBACK,feedbackPrefix,feedbackLoggerName);
				}
			}
		}
		
		return feedbackLogger;
	}

	/**
	 * Built ahead of time by the three-argument Session.start.
	 */
	public static LantavoLog getInfoCollectionLogger() {
		if (infoCollectionLogger == null) {
			synchronized (LantavoLogContext.class) {
				if (infoCollectionLogger == null) {
					infoCollectionLogger = LantavoLogFactory.getLogger(
							infoCollectionLogPath, infoCollectionClassName,infoCollectionOrgClassName,infoCollectionKey,LogTarget.INFOCOLLECTION,infoCollectionPrefix,infoCollectionLoggerName);
				}
			}
		}
		
		return infoCollectionLogger;
	}

	/**
	 * Not built by Session.start, so the first call builds it on the caller's thread.
	 */
	public static LantavoLog getOperationLogger() {
		if (operationLogger == null) {
			synchronized (LantavoLogContext.class) {
				if (operationLogger == null) {
					operationLogger = LantavoLogFactory.getLogger(operationLogPath, operationClassName,operationOrgClassName,operationKey,LogTarget.OPERATION,operationPrefix,operationLoggerName);
				}
			}
		}	
		
		return operationLogger;
	}

	/**
	 * Built ahead of time by the three-argument Session.start.
	 */
	public static LantavoLog getPageViewLogger() {
		if (pageViewLogger == null) {
			synchronized (LantavoLogContext.class) {
				if (pageViewLogger == null) {
					pageViewLogger = LantavoLogFactory.getLogger(pageViewLogPath, pageViewClassName,pageViewOrgClassName,pageViewKey,LogTarget.PAGE_VIEW,pageViewPrefix,pageViewLoggerName);
				}
			}
		}
		
		return pageViewLogger;
	}
}
