/*
 * Writes one behaviour log stream through two SLF4J loggers and uploads its files on request. Each
 * logging method builds a text with LogBuilder from the level, the fixed LogTarget and a LogType
 * (BEGIN_LOG, END_LOG or LOG), then passes the same text to Log.log for the first logger and
 * Log.logOrig for the second. Overloads without a level use INFO. The report method hands the
 * stored directory, URL, file prefix and logger name to LogSender and turns its callbacks into
 * ReportStatus values for the caller.
 */
package com.jalvorix.BehaviorStatistic;

import com.jalvorix.BehaviorStatistic.builder.LogBuilder;
import com.jalvorix.BehaviorStatistic.builder.LogTarget;
import com.jalvorix.BehaviorStatistic.builder.LogType;
import com.jalvorix.BehaviorStatistic.exception.LogNotFoundException;
import com.jalvorix.BehaviorStatistic.exception.PackLogException;
import com.jalvorix.BehaviorStatistic.logger.Log;
import com.jalvorix.BehaviorStatistic.sender.LogSender;
import com.jalvorix.BehaviorStatistic.sender.LogSenderHandler2;

import java.io.FileNotFoundException;
import java.util.LinkedHashMap;

import net.lingala.zip4j.exception.ZipException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LantavoLog {

	/**
	 * Looked up by className and written through Log.log; loggerOrig is looked up by orgClassName
	 * and written through Log.logOrig, so every message goes to both names.
	 */
	private Logger logger;
	private Logger loggerOrig;
	private LogTarget logTarget;
	private String logPath;
	private String reportUrl;
	private String filePrefix;
	private String loggerName;

	/**
	 * The loggers are fetched once here; logPath, reportUrl, filePrefix and loggerName are only
	 * read later by report.
	 */
	public LantavoLog(String logPath, String className, String orgClassName,
			String reportUrl, LogTarget t, String filePrefix, String loggerName) {
		this.logPath = logPath;
		this.reportUrl = reportUrl;
		this.filePrefix = filePrefix;
		this.loggerName = loggerName;

		logTarget = t;
		logger = LoggerFactory.getLogger(className);
		loggerOrig = LoggerFactory.getLogger(orgClassName);
	}

	public static void flush() {

	}

	public void beginLog(LogLevel level, String appName, String eventName,
			LinkedHashMap<String, Object> args) {
		// beginLog, endLog and the map-based log differ only in the LogType given to LogBuilder.
		String log = LogBuilder.buildLog(level, logTarget, LogType.BEGIN_LOG,
				appName, eventName, args);
		Log.log(logger, level, log);
		Log.logOrig(loggerOrig, level, log);
	}

	public void beginLog(String appName, String eventName,
			LinkedHashMap<String, Object> args) {
		beginLog(LogLevel.INFO, appName, eventName, args);
	}

	public void endLog(LogLevel level, String appName, String eventName,
			LinkedHashMap<String, Object> args) {

		String log = LogBuilder.buildLog(level, logTarget, LogType.END_LOG,
				appName, eventName, args);
		Log.log(logger, level, log);
		Log.logOrig(loggerOrig, level, log);
	}

	public void endLog(String appName, String eventName,
			LinkedHashMap<String, Object> args) {
		endLog(LogLevel.INFO, appName, eventName, args);
	}

	public void log(LogLevel level, String appName, String eventName,
			LinkedHashMap<String, Object> args) {
		String log = LogBuilder.buildLog(level, logTarget, LogType.LOG,
				appName, eventName, args);
		Log.log(logger, level, log);
		Log.logOrig(loggerOrig, level, log);
	}

	@Deprecated
	public void log(LogLevel level, String appName, String eventName,
			Object... objects) {
		// Deprecated path: header and body are built separately, with the body taking loose
		// objects instead of an ordered key-value map.
		String header = LogBuilder.buildHeader(level, logTarget, LogType.LOG);
		String body = LogBuilder.buildBody(appName, eventName, objects);
		String log = LogBuilder.buildLog(header, body);
		Log.log(logger, level, log);
		Log.logOrig(loggerOrig, level, log);
	}

	public void log(String appName, String eventName,
			LinkedHashMap<String, Object> args) {
		log(LogLevel.INFO, appName, eventName, args);
	}

	/**
	 * The string is written as given, with no LogBuilder header, and always at INFO.
	 */
	public void log(String log) {
		Log.log(logger, LogLevel.INFO, log);
		Log.logOrig(loggerOrig, LogLevel.INFO, log);
	}

	@Deprecated
	public void log(String appName, String eventName, Object... objects) {
		log(LogLevel.INFO, appName, eventName, objects);
	}

	/**
	 * Writes an empty line to the first logger only; loggerOrig gets nothing.
	 */
	public void logNull() {
		if (logger != null) {
			logger.info("");
		}
	}

	/**
	 * The handler may be null. onReportStart maps to REPORTTING, and onReportEnd maps true to
	 * SUCCEED and false to FAILED. A FileNotFoundException becomes LogNotFoundException and a
	 * ZipException becomes PackLogException. The stack trace is printed first, and the new
	 * exception is created without the original one.
	 */
	public void report(String userId, String token, final ReportHander handler)
			throws LogNotFoundException, PackLogException {
		try {
			LogSender.send(userId, token, logPath, reportUrl, filePrefix,
					loggerName, new LogSenderHandler2() {
						@Override
						public void onReportEnd(boolean success) {
							if (handler != null) {
								handler.response(success ? ReportStatus.SUCCEED
										: ReportStatus.FAILED);

							}
						}

						@Override
						public void onReportStart() {
							if (handler != null) {
								handler.response(ReportStatus.REPORTTING);
							}
						}
					});
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new LogNotFoundException();
		} catch (ZipException e) {
			e.printStackTrace();
			throw new PackLogException();
		}
	}
}
