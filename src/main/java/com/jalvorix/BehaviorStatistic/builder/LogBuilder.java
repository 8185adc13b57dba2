/*
 * Turns log events into single comma-separated text lines. A line is a header (time, level,
 * target, type, device fields, OS and app fields) followed by a body (tag, logId and extras), and
 * the labeled forms write each field as "name:value". Values that may contain a comma pass through
 * replaceSeparator so that a field cannot split the line. Device identity fields are joined once
 * into a static cache, and the app and OS parts are fixed when the class loads.
 */
package com.jalvorix.BehaviorStatistic.builder;

import cn.ab.xz.util.DateUtils;

import com.jalvorix.BehaviorStatistic.LogLevel;
import com.jalvorix.BehaviorStatistic.Session;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class LogBuilder {

    public static final String SEPERATOR = ",";//分隔符
    public static final String SEPERATOR_REPLACEMENT = "-";//替换符

    /** 组装额外参数信息 */
    private static String buildExtras(String tag, String logId, LinkedHashMap<String, Object> extras) {
        // No logId means no body at all, and buildLog then ends with a trailing separator.
        if (logId == null || "".equals(logId)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder("tag:" +  tag +  SEPERATOR + "logId:" + logId);
        if (extras != null && extras.keySet().size() > 0) {
            Iterator<String> iterator = extras.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = extras.get(key);
                // Null and empty values both become "", Dates become ISO text, and anything else
                // becomes its toString. E.g. tag "t", logId "7" and extras {page:"a,b", at:null}
                // give "tag:t,logId:7,page:a-b,at:".
                if (value == null || "".equals(value)) {
                    value = "";
                } else if (value instanceof Date) {
                    value = DateUtils.formatIso((Date) value);
                }else {
                   value = value.toString();
                }
                // Only the value is escaped. Keys and tag are inserted raw, so they must not
                // contain commas.
                stringBuilder.append(SEPERATOR + key + ":" + replaceSeparator(value.toString()));
            }
        }
        return stringBuilder.toString();
    }
    /**
     * 不建议使用，请使用buildLog方法
     * 拼装行为统计信息
     * @param tag 	   tag
     * @param logId    logId
     * @param extras   扩展的参数
     */
    @Deprecated
	public static String buildBody(String tag, String logId, Object... extras) {
		// Positional form without labels. A null extra leaves an empty field, so "t", "7", null, 5
		// gives "t,7,,5".
		if (logId == null || "".equals(logId)) {
			return "";
		}
		
		StringBuilder bodySB = new StringBuilder(tag + SEPERATOR + logId);
		if (extras != null && extras.length != 0) {
			for (int i = 0; i < extras.length; i++) {
				Object value = extras[i];
				if (value instanceof Date) {
					bodySB.append(SEPERATOR + replaceSeparator(DateUtils.formatIso((Date) value)));
				} else {
					bodySB.append(SEPERATOR + replaceSeparator(value == null ? "" : value.toString()));
				}
			}
		}
		return bodySB.toString();
	}
	//先缓存
	private static String deviceHeader;
	/**
	 * These static finals are built once when LogBuilder loads, so Session and System must already
	 * hold their values by then. Later changes, such as a new session ID, never reach the headers.
	 */
	private static final String osInfo = "osName:" + replaceSeparator(com.jalvorix.BehaviorStatistic.builder.System.getName()) + SEPERATOR + "osVersion:" + replaceSeparator(com.jalvorix.BehaviorStatistic.builder.System.getVersion());
	private static final String APP_INFO = replaceSeparator(Session.getAppKey()) + SEPERATOR + replaceSeparator(Session.getChannelId()) + SEPERATOR + replaceSeparator(Session.getAppName()) + SEPERATOR + replaceSeparator(Session.getAppVersion()) + SEPERATOR +replaceSeparator(Session.getAppBuildVersion())+SEPERATOR+replaceSeparator(Session.getSessionId());
	private static final String appInfoLabeled = "appKey:" + replaceSeparator(Session.getAppKey()) +SEPERATOR+"channelId:" + replaceSeparator(Session.getChannelId()) + SEPERATOR +"appName:"+ replaceSeparator(Session.getAppName()) +SEPERATOR+"appVersion:"+replaceSeparator(Session.getAppVersion()) + SEPERATOR +"appBuildVersion:"+replaceSeparator(Session.getAppBuildVersion())+SEPERATOR+
			"sessionId:"+replaceSeparator(Session.getSessionId());

	/**
	 * 拼装一条log的头部信息
	 */
	public static String buildHeader(LogLevel logLevel, LogTarget logTarget, LogType logType) {


		// LogTarget prints its bare value here, e.g. "event".
		String headerInfo = DateUtils.formatIso(new Date()) + SEPERATOR + logLevel + SEPERATOR + logTarget + SEPERATOR + logType;

		//deviceInfo 中的属性不会轻易改变，所以无需每次获得
		Device device = Device.getInstance();
		if (deviceHeader == null) {
			deviceHeader = device.getDeviceId() + SEPERATOR + device.getModel() + SEPERATOR + device.getImei() + SEPERATOR + device.getResolution();

		}

		// Network, battery, location and phone are read again for each line, unlike the cached
		// device part. None of them is escaped in this form.
		String deviceInfo = device.getNetworkStatus() + SEPERATOR + device.getBatteryStatus() + SEPERATOR + device.getBatteryLevel() + SEPERATOR + device.getLongitude() + SEPERATOR + device.getLatitude() + SEPERATOR + device.getPhoneNo();
		headerInfo = headerInfo + SEPERATOR + deviceHeader + SEPERATOR + deviceInfo + SEPERATOR + APP_INFO;
		return headerInfo;
	}
	/**
	 * 拼装一条带标签的log头部信息
	 */
	public static String buildLabeledHeader(LogLevel logLevel, LogTarget logTarget, LogType logType) {


		String headerInfo = "logDateTime:"+DateUtils.formatIso(new Date()) + SEPERATOR +"logLevel:"+ logLevel + SEPERATOR + logTarget.getInfo() + SEPERATOR + logType.getInfo();

		//deviceInfo 中的属性不会轻易改变，所以无需每次获得
		Device device = Device.getInstance();
		if (deviceHeader == null) {
			deviceHeader = device.getDeviceIdInfo() + SEPERATOR + device.getModelInfo() + SEPERATOR + device.getImeiInfo() + SEPERATOR + device.getResolutionInfo();

		}

		// Only the network and phone entries go through replaceSeparator. The whole "name:value"
		// string is escaped, which leaves the label unchanged.
		String deviceInfo = replaceSeparator(device.getNetworkStatusInfo()) + SEPERATOR + device.getBatteryStatusInfo() + SEPERATOR + device.getBatteryLevelInfo() + SEPERATOR + device.getLongitudeInfo() + SEPERATOR + device.getLatitudeInfo() + SEPERATOR + replaceSeparator(device.getPhoneNoInfo());
		headerInfo = headerInfo + SEPERATOR + deviceHeader + SEPERATOR + deviceInfo + SEPERATOR + osInfo + SEPERATOR + appInfoLabeled;
		return headerInfo;
	}

	
	/**
	 * 生成一条log日志
	 * @param logLevel   logLevel
	 * @param logTarget  logTarget
	 * @param logType    logType
	 * @param tag        tag
	 * @param logId      logId
	 * @param extras	 extras
	 */
	public static String buildLog(LogLevel logLevel, LogTarget logTarget, LogType logType, String tag, String logId, LinkedHashMap<String, Object> extras) {
		// Header and body are always joined by one separator, even when the body is empty.
		return buildLabeledHeader(logLevel, logTarget, logType) + SEPERATOR + buildExtras(tag,  logId, extras);
	}
	
	
	/**
	 * 生成一条log日志
	 * @param header header
	 * @param body   body
	 */
	public static String buildLog(String header, String body) {
		StringBuilder logLineSB = new StringBuilder();
		logLineSB.append(header + SEPERATOR + body);
		return logLineSB.toString();
	}
	
	private static String replaceSeparator(String value) {
		// null becomes "" and every comma becomes a dash, e.g. "a,b,c" becomes "a-b-c".
		return null == value ? "" : value.replace(SEPERATOR, SEPERATOR_REPLACEMENT);
	}


}
