/*
 * Keeps one shared set of device properties for log headers and offers each one both as a raw
 * value and as a "name:value" string. Device ID, IMEI, model, resolution and phone number are
 * fetched through utility classes on first use and kept while they are non-empty. Network type is
 * looked up again on every call. setContext must run before the getters that pass the context on.
 */
package com.jalvorix.BehaviorStatistic.builder;

import android.content.Context;

import cn.ab.xz.util.DeviceInfoUtil;
import cn.ab.xz.util.NetworkUtil2;
import cn.ab.xz.util.PhoneUtil;

public class Device {

	/** 电话号码 */
	private String phoneNo;

	/** 设备型号 */
	private String model;
	/** 设备ID */
	private String deviceId;
	/** 设备IMEI */
	private String imei;
	/** 设备分辨率 */
	private String resolution;
	/** 电池状态 */
	private String batteryStatus;
	/** 电池电量 */
	private float batteryLevel;

	/** 经纬度-纬度 */
	private double latitude;
	/** 经纬度-经度 */
	private double longitude;
	
	private String deviceIdInfo;
	private String modelInfo;
	private String imeiInfo;
	private String resolutionInfo;

	/** 上下文 */
	private Context context;

	/**
	 * Created eagerly when the class loads. Every caller shares this one object and its cached
	 * values, and there is no locking.
	 */
	private static Device instance = new Device();

	private Device() {

	}

	public static Device getInstance() {
		return instance;
	}

	public float getBatteryLevel() {
		return this.batteryLevel;
	}
	public String getBatteryLevelInfo(){
		return "batteryLevel:"+batteryLevel;
	}

	public String getBatteryStatus() {
		return this.batteryStatus;
	}
	public String getBatteryStatusInfo(){
		return "batteryStatus:"+batteryStatus;
	}

	/**
	 * A null or empty result is not treated as final, so the next call asks DeviceInfoUtil again
	 * and an ID that is empty early can still be filled in later.
	 */
	public String getDeviceId() {
		if (this.deviceId == null || this.deviceId.isEmpty()) {
			this.deviceId = DeviceInfoUtil.getDeviceId(context);
		}
		return this.deviceId;
	}
	/**
	 * Built once from getDeviceId and then returned as is. If the ID is null on the first call,
	 * the string becomes "deviceId:null" and stays that way.
	 */
	public String getDeviceIdInfo() {
		if (this.deviceIdInfo == null || "".equals(this.deviceIdInfo)) {
			this.deviceIdInfo = "deviceId:"+this.getDeviceId();
		}
		return this.deviceIdInfo;
	}
	public String getImei() {
		if (this.imei == null || this.imei.isEmpty()) {
			this.imei = DeviceInfoUtil.getIMEI(context);
		}
		return this.imei;
	}
	public String getImeiInfo() {
		if (this.imeiInfo == null || "".equals(this.imeiInfo)) {
			this.imeiInfo = "imei:"+this.getImei();
		}
		return this.imeiInfo;
	}
	public double getLatitude() {
		return this.latitude;
	}
	public String getLatitudeInfo() {
		return "latitude:"+latitude;
	}
	public double getLongitude() {
		return this.longitude;
	}
	public String getLongitudeInfo() {
		return "longitude:"+longitude;
	}

	public String getModel() {
		if (this.model == null || this.model.isEmpty()) {
			this.model = DeviceInfoUtil.getModel();
		}
		return this.model;
	}
	public String getModelInfo() {
		if (this.modelInfo == null || "".equals(this.modelInfo)) {
			this.modelInfo = "model:"+this.getModel();
		}
		return this.modelInfo;
	}


	/**
	 * Nothing is cached here, so each header carries the current network type.
	 */
	public String getNetworkStatus() {
        return NetworkUtil2.getNetworkType(context);
	}
	public String getNetworkStatusInfo() {
		return "networkStatus:"+this.getNetworkStatus();
	}

	public String getPhoneNo() {
		if (phoneNo == null || phoneNo.equals("")) {
			phoneNo = PhoneUtil.getPhoneNumber(context);
		}
		return phoneNo;
	}
	public String getPhoneNoInfo() {
		return "phoneNo:"+this.getPhoneNo();
	}

	public String getResolution() {
		if (this.resolution == null || this.resolution.isEmpty()) {
			this.resolution = DeviceInfoUtil.getResolution(context);
		}
		return this.resolution;
	}
	public String getResolutionInfo() {
		if (this.resolutionInfo == null || "".equals(this.resolutionInfo)) {
			this.resolutionInfo = "resolution:"+this.getResolution();
		}
		return this.resolutionInfo;
	}
	/**
	 * Only stores the reference. Values that are already cached are not refetched for a new
	 * context.
	 */
	public void setContext(Context context) {
		this.context = context;
	}
}
