/*
 * Stateless static helpers used across the app: toasts, dp/sp/px conversion, number and date
 * formatting, downsampled bitmap decoding, event logging, and queries about packages, processes
 * and the screen. Many helpers reach the system through BaseApplication.getContext() rather than a
 * passed-in context, so the application object must be set up before they run. Three date methods
 * share one stored clock offset, read from the "time_configure" preferences under "TIME_ERROR":
 * getNowDate and localToServerDate add it, and serverToLocalDate subtracts it. The alert variants
 * all end in the two toast methods that take a context.
 */
package com.jalvorix.mobao.android305.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import cn.ab.xz.util.StatLogger;
import cn.ab.xz.util.StatisticsHelper;
import cn.ab.xz.util.CustomToast;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.ChannelUtil;
import cn.ab.xz.util.AppConfigUtil;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 杂项工具方法
 */
public class Misc {
	public static final String FILE_BASE_SETTINGS = "base_settings";
	private CustomToast alertDialog;

	/**
	 * The output uses a dot separator regardless of the default locale, unlike scale(double, int);
	 * a NaN or infinite d makes the BigDecimal constructor throw NumberFormatException.
	 */
	public static String Number2(double d) {
		// Half-up rounding of the decimal text of d, so 1.005 rounds to 1.01. The result keeps both
		// decimals, so 1.0 prints as "1.00".
		BigDecimal df = new BigDecimal(String.valueOf(d)).setScale(2, BigDecimal.ROUND_HALF_UP);
		return df.toPlainString();
	}

	/**
	 * 字符串全角转半角
	 * 
	 * @param input
	 * @return
	 */
	public static String ToDBC(String input) {

		// Works on a copy of the chars, so the input string is unchanged, and a null input throws
		// NullPointerException. Example: full-width 'Ａ' (65313) minus 65248 gives 'A' (65); chars
		// outside 65281 to 65374, other than 12288, pass through.
		char[] c = input.toCharArray();

		for (int i = 0; i < c.length; i++) {

			if (c[i] == 12288) {
				// 全角空格为12288，半角空格为 32
				c[i] = (char) 32;
			} else if (c[i] > 65280 && c[i] < 65375) {
				// 其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}

	/**
	 * 弹出提示信息
	 * @param resourceId
	 */
	public static void alert(int resourceId) {
		// Passes a null context; the two-argument overload never reads it.
		alert(null,resourceId);
	}

	/**
	 * 弹出提示信息
	 * @param context
	 * @param resourceId
	 */
	public static void alert(Context context, int resourceId) {
		// The context argument is not used: the custom toast is always built on the application
		// context, and if building or showing it throws, a plain short Toast with the same
		// resource is shown instead.
		try {

			CustomToast alertDialog = new CustomToast(BaseApplication.getContext());
			alertDialog.setContentRes(resourceId);
			alertDialog.show();

		} catch (Exception e) {
			Toast.makeText(BaseApplication.getContext(), resourceId, Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Text counterpart of the resource overload, with the same application-context toast and plain
	 * Toast fallback.
	 */
	public static void alert(Context context, String msg) {

		try {

			CustomToast alertDialog = new CustomToast(BaseApplication.getContext());
			alertDialog.setContent(msg);
			alertDialog.show();
		} catch (Exception e) {
			Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
		}


	}

	/**
	 * 统一使用BaseApplication
	 *
	 * @param msg
	 */
	public static void alert(String msg) {
		alert(null, msg);
	}

	/**
	 * Same result as alert(int); the login and pager variants add nothing to the call.
	 */
	public static void alertLogin(int resourceId) {
		alert(null, resourceId);
	}

	public static void alertLogin(String msg) {
		alert(null, msg);
	}

	public static void alertPager(int resourceId) {
		alert(null, resourceId);
	}

	public static void alertPager(String msg) {
		alert(null, msg);
	}

	/**
	 * 避免大图产生OOM的方法
	 *
	 * @param resId
	 * @return
	 */
	public static Bitmap avertOOM(int resId) {
		// Decodes twice: the first pass with inJustDecodeBounds only fills outWidth and outHeight
		// without allocating pixels, and the second pass decodes the real bitmap with the computed
		// sample size.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), resId, opts);
		opts.inJustDecodeBounds = false;

		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) BaseApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;

		int inSampleSize = 1;
		// Integer division picks the sample size from width only: a 2160-pixel-wide image on a
		// 1080-pixel screen gives 2, while 1500 pixels gives 1, so images narrower than twice the
		// screen are not reduced.
		if (opts.outWidth > width) {
			inSampleSize = opts.outWidth / width;
		}

		opts.inDensity = dm.densityDpi;
		opts.inSampleSize = inSampleSize;
		Bitmap bitmap = null;
		// Any Error thrown while decoding, such as an OutOfMemoryError, is swallowed and null is
		// returned, so callers must check the result.
		try {
			bitmap = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), resId, opts);
		} catch (Error error) {

		}
		return bitmap;
	}

	/**
	 * Bitmap mBitmap = Misc.avertOOM(pathString);
	 *
	 * @param pathString
	 * @return
	 */
	public static Bitmap avertOOM(String pathString) {
		// Same two-pass, width-based sampling as the resource overload, applied to a file path; an
		// Error during the full decode again yields null.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathString, opts);
		opts.inJustDecodeBounds = false;

		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) BaseApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;

		int inSampleSize = 1;
		if (opts.outWidth > width) {
			inSampleSize = opts.outWidth / width;
		}

		opts.inDensity = dm.densityDpi;
		opts.inSampleSize = inSampleSize;
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(pathString, opts);
		} catch (Error error) {

		}
		return bitmap;
	}

	/**
	 * 简单统计{@link StatisticsHelper#logEvent}
	 *
	 * @param eventID
	 */
	public static void basicLogInfo(String eventID) {

		// StatLogger gets an empty first argument and the event id, StatisticsHelper gets the
		// event id, and each receives its own empty map.
		StatLogger.log("", eventID, new LinkedHashMap<String, Object>());
		StatisticsHelper.logEvent(eventID, new HashMap<String, Object>());
	}

	/**
	 * 简单统计{@link StatisticsHelper#logEvent}
	 *
	 * @param label
	 * @param eventID
	 */
	public static void basicLogInfo(String label, String eventID) {

		// Here the label, not the event id, goes to StatLogger, while StatisticsHelper still gets
		// eventID.
		StatLogger.log("", label, new LinkedHashMap<String, Object>());
		StatisticsHelper.logEvent(eventID, new HashMap<String, Object>());
	}

	/**
	 * 简单统计{@link StatisticsHelper#logEvent}
	 *
	 * @param eventID
	 * @param params
	 */
	public static void basicLogInfo(String eventID, LinkedHashMap<String, Object> params) {

		// A null map is replaced so both loggers receive the same non-null instance.
		if (params == null) {
			params = new LinkedHashMap<String, Object>();
		}
		StatLogger.log("", eventID, params);
		StatisticsHelper.logEvent(eventID, params);
	}

	/**
	 * Puts "adType" into the caller's map, so the caller sees the extra entry afterwards; only
	 * StatLogger is called.
	 */
	public static void basicLogThirdAdClickedInfo(String thirdAdType, LinkedHashMap<String, Object> params) {

		if (params == null) {
			params = new LinkedHashMap<String, Object>();
		}
		params.put("adType", thirdAdType);
		StatLogger.log("", "ThirdAdClicked", params);
	}

	/**
	 * The matrix keeps each colour channel and adds brightness as an offset to red, green and
	 * blue, leaving alpha alone; ColorMatrix clamps results to 0 through 255, so with brightness
	 * 30 a red value of 100 becomes 130 and 240 becomes 255, while negative values darken.
	 */
	public static void changeLight(ImageView imageview, int brightness) {
		ColorMatrix matrix = new ColorMatrix();
		matrix.set(new float[] { 1, 0, 0, 0, brightness, 0, 1, 0, 0, brightness, 0, 0, 1, 0, brightness, 0, 0, 0, 1,
				0});
		imageview.setColorFilter(new ColorMatrixColorFilter(matrix));
	}

	/**
	 * Null or empty names return false without a lookup; otherwise the app counts as present when
	 * the package manager finds its info, and GET_UNINSTALLED_PACKAGES also matches packages
	 * uninstalled with their data kept.
	 */
	public static boolean checkAPP(String packageName) {
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			BaseApplication.getContext().getPackageManager()
					.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Only the MEDIA_MOUNTED state counts; a read-only mount reports a different state and returns
	 * false.
	 */
	public static boolean checkSDCard() {
		if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A null or empty pattern falls back to year-to-second format; the formatter uses the device's
	 * default time zone, so time 0 prints the epoch in local time, and a new formatter is built on
	 * each call.
	 */
	public static String dateFormat(long time, String dateFormat) {
		String DateFormat;
		if (TextUtils.isEmpty(dateFormat)) {
			DateFormat = "yyyy-MM-dd HH:mm:ss";
		} else {
			DateFormat = dateFormat;
		}
		Date date = new Date(1L * time);
		SimpleDateFormat sdf = new SimpleDateFormat(DateFormat, Locale.CHINA);
		return sdf.format(date);
	}

	/**
	 * Shows the toast only when LogUtil.DEBUG is set; otherwise the call does nothing.
	 */
	public static void deBugalert(int resourceId) {
		if (LogUtil.DEBUG) {
			alert(resourceId);
		}
	}

	public static void deBugalert(String msg) {
		if (LogUtil.DEBUG) {
			alert(msg);
		}
	}

	/**
	 * Deletes depth-first: each child goes by recursion, then the directory itself is deleted only
	 * if it ended up empty, so one undeletable file leaves all its parents in place. Null or
	 * missing paths are ignored.
	 */
	public static void deleteFolder(File folder) {
		if (folder != null && folder.exists()) {
			if (folder.isDirectory()) {
				if (folder.list().length == 0) {
					folder.delete();
				} else {
					String files[] = folder.list();
					for (String name : files) {
						File fileDelete = new File(folder, name);
						deleteFolder(fileDelete);
					}
					if (folder.list().length == 0) {
						folder.delete();
						System.out.println("Directory is deleted : " + folder.getAbsolutePath());
					}
				}
			} else {
				folder.delete();
			}
		}
	}

	/**
	 * Adding 0.5 before the int cast rounds to nearest for positive values: at density 1.5, 7dp
	 * gives 10.5 + 0.5, truncated to 11.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * dp转px
	 *
	 * @param context
	 * @param dpValue
	 * @return
	 */
	public static int dip2px(Context context, Double dpValue) {
		// Same rounding as the float overload; a null Double throws NullPointerException on
		// unboxing.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5);
	}

	/**
	 * 格式化两位小数点金额
	 *
	 * @param num
	 * @return
	 */
	public static String formatDoubleMoney(double num) {
		// Goes through scale(num, 2), so the decimal separator follows the default locale, unlike
		// Number2.
		return scale(num, 2);

	}

	/**
	 * 获取渠道标识
	 *
	 * @return
	 */
	public static String getChannelValue() {
		// Falls back to the DISTRIBUTION_CHANNEL manifest meta-data only when ChannelUtil returns
		// null or empty, so the result can still be null or "UnKnown" as getMetaDataValue returns
		// them.
		String channel = ChannelUtil.getChannel(BaseApplication.getContext());
		if (channel == null || channel.isEmpty()) {

			channel = getMetaDataValue(BaseApplication.getContext(), "DISTRIBUTION_CHANNEL");
		}

		return channel;
	}

	/**
	 * 获取设备型号
	 * 
	 * @return
	 */
	public static String getDeviceModel() {
		return Build.MODEL;
	}

	/**
	 * 获取系统原有的资源文件的id 通过反射获取
	 *
	 * @param cls
	 * @param name
	 *            传递过来的id的字符串name
	 * @return
	 */
	public static int getIdentifier(Class<?> cls, String name) {
		// Reads an int field by name; the Class passed to getInt is ignored for static fields. A
		// missing or inaccessible field yields 0, while a field whose type can't widen to int
		// throws IllegalArgumentException, which is not caught.
		int i = 0;
		try {
			Field field = cls.getDeclaredField(name);
			field.setAccessible(true);
			i = field.getInt(cls);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return i;
	}

	/**
	 * 获取META_DATA配置信息
	 *
	 * @param context
	 * @param metaKey
	 * @return
	 */
	public static String getMetaDataValue(Context context, String metaKey) {
		// Returns "UnKnown" only when the package lookup fails; a key absent from the meta-data
		// bundle gives null.
		String res = "UnKnown";
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			res = bundle.getString(metaKey);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * 获取当前时间
	 *
	 * @return
	 */
	public static Date getNowDate() {

		// Adds the stored offset to the device clock; with the 0 default the result equals device
		// time.
		long offsetMillis = AppConfigUtil.getLong(BaseApplication.getContext(),
				"time_configure", "TIME_ERROR", 0L);
		return new Date((new Date()).getTime() + offsetMillis);
	}

	/**
	 * 获取系统版本
	 *
	 * @return
	 */
	public static String getOSVertion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 获取SD卡根路径
	 * 
	 * @return
	 */
	public static String getSDcardRootPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static int[] getScreenDisplay() {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) (BaseApplication.getContext().getSystemService(Context.WINDOW_SERVICE));
		wm.getDefaultDisplay().getMetrics(dm);

		int[] display = { dm.widthPixels, dm.heightPixels };

		// 这里在有的机型又是反了，这里强制把他矫正一下
		if (display[0] > display[1]) {
			Log.i("getScreenDisplay", "宽:" + display[0] + " > 高:" + display[1]);

			int temp = display[0];
			display[0] = display[1];
			display[1] = temp;
		}

		LogUtil.debug("jordan.kim display", display[0] + ":::" + display[1]);

		return display;
	}

	/**
	 * 获取屏幕大小
	 * 
	 * @param activity
	 * @return
	 */
	public static int[] getScreenDisplay(Activity activity) {
		// The activity is not used; the size comes from the application context's default display.
		return getScreenDisplay();
	}

	/**
	 * 获取string.xml里面的字符串
	 * 
	 * @param resId
	 *            R.string.xxx
	 * @return
	 */
	public static String getStrValue(int resId) {
		// Returns an empty string when the lookup throws, for example for an unknown resource id.
		String value = "";
		try {
			value = BaseApplication.getContext().getString(resId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * 获取版本名称
	 *
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) {
		// The context argument is not used; an empty string comes back if the package can't be
		// found.
		String versionName = "";
		try {
			versionName = BaseApplication.getContext().getPackageManager()
					.getPackageInfo(BaseApplication.getContext().getPackageName(), 0).versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static View inflate(Context context, int resource) {
		// With a null root, the layout_ attributes on the layout's root element are not applied
		// and the view is attached to no parent.
		return LayoutInflater.from(context).inflate(resource, null);
	}

	/**
	 * Uses NameNotFoundException as the not-installed signal; any other exception propagates.
	 */
	private boolean isAppInstalled(Context context, String uri) {
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * 检查字符串是否是小数
	 *
	 * @param str
	 * @return 是小数则返回true，否则返回false
	 */
	public static boolean isDecimal(CharSequence str) {
		// Needs digits on both sides of one dot and allows a leading minus: "1.5" and "-0.25"
		// match, while "1", ".5", "1." and "+1.5" do not. The pattern is compiled on every call.
		if (str == null)
			// 如果字符串为空，直接返回
			return false;
		// 正则表达式，匹配小数
		Pattern pattern = Pattern.compile("^-?\\d+\\.\\d+$");
		return pattern.matcher(str).matches();

	}

	/**
	 * 是否是模拟器
	 *
	 * @param context
	 * @return
	 */
	public static boolean isEmulator(Context context) {
		// A null device id from TelephonyManager counts as an emulator; reading the id needs the
		// phone-state permission.
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		if (deviceId == null || deviceId.equals("000000000000000")) {
			return true;
		}
		return false;
	}

	/**
	 * 判断 程序 是否在运行
	 * 
	 * @param context
	 *            上下文
	 * @param processName
	 *            进程名
	 * @return true 表示运行，false 表示没有运行
	 */
	public static boolean isRunning(Context context, String processName) {
		// Compares process names exactly, so a process with a ":suffix" name matches only when
		// that full name is passed.
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			if (process.processName.equals(processName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Asks for the most recent task only and reports true when its top activity belongs to this
	 * app's package; an empty list, missing component or empty package gives false.
	 */
	public static boolean isRunningForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
		if (rti != null && rti.size() > 0) {
			ComponentName cn = rti.get(0).topActivity;
			if (cn != null) {
				String packageName = cn.getPackageName();
				if (!TextUtils.isEmpty(packageName)) {
					return packageName.equals(context.getPackageName());
				}
			}
		}
		return false;

	}

	/**
	 * 判断 service 是否在运行
	 *
	 * @param context
	 *            上下文
	 * @param serviceName
	 *            包名 + 类名
	 * @return 是否在运行
	 */
	public static boolean isWorked(Context context, String serviceName) {
		// Looks at no more than 30 running services and compares the fully qualified class name,
		// so a short class name never matches.
		ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
				.getRunningServices(30);
		for (int i = 0; i < runningService.size(); i++) {
			if (runningService.get(i).service.getClassName().toString().equals(serviceName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 本地时间转换成网络时间
	 *
	 * @param date
	 * @return
	 */
	public static Date localToServerDate(Date date) {
		// Inverse of serverToLocalDate: with an offset of 5000 ms, 12:00:00 local becomes
		// 12:00:05.
		long offsetMillis = AppConfigUtil.getLong(BaseApplication.getContext(),
				"time_configure", "TIME_ERROR", 0L);
		return new Date(date.getTime() + offsetMillis);
	}

	/**
	 * Density comes from the application context, not the context argument; 11px at density 1.5
	 * gives 7.33 + 0.5, truncated to 7.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = BaseApplication.getContext().getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 将px值转换为sp值，保证文字大小不变
	 *
	 * @param pxValue
	 * @return
	 */
	public static int px2sp(Context context, float pxValue) {
		// scaledDensity includes the user's font-size setting, so the same pixel size gives a
		// smaller sp when fonts are enlarged.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	/**
	 * 回收ImageView的Bitmap资源
	 *
	 * @param imageView
	 */
	public static void releaseImageViewResouce(ImageView imageView) {
		// Works on the view's background, not its image drawable: the cast needs a BitmapDrawable
		// background, and a null background throws. Once recycled, the view must not draw that
		// bitmap again.
		if (imageView != null) {
			BitmapDrawable bd = (BitmapDrawable) imageView.getBackground();// 获取imageview的背景资源drawable
			Bitmap bitmap = bd.getBitmap();
			if (!bitmap.isRecycled()) {// 验证bitmap是否已经被回收
				bitmap.recycle();
			}
		}
	}

	/**
	 * 将小数按指定精度格式化
	 * 
	 * @param value
	 * @param scale
	 * @return
	 */
	public static String scale(double value, int scale) {
		// Builds a format such as "%.2f", so 3.14159 with scale 2 gives "3.14". The separator
		// follows the default locale, and a negative scale makes an invalid format, which is
		// caught and replaced by the plain value text.
		String format = "%." + scale + "f";
		String result;
		try {
			result = String.format(format, value);
		} catch (Exception e) {
			e.printStackTrace();
			result = "" + value;
		}
		return result;
	}

	/**
	 * An amount with at most two decimals and no trailing zeros: 9.9 stays "9.9", 10.0 gives "10",
	 * 12.345 gives "12.35".
	 */
	public static String normalDecimalShow(double value) {
		return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP)
				.stripTrailingZeros().toPlainString();
	}

	/**
	 * Same as the double overload; String.format widens the float to double before formatting.
	 */
	public static String scale(float value, int scale) {
		String format = "%." + scale + "f";
		String result;
		try {
			result = String.format(format, value);
		} catch (Exception e) {
			e.printStackTrace();
			result = "" + value;
		}
		return result;
	}

	/**
	 * 科学计数法转普通数字
	 *
	 * @param number
	 *            科学计数法表示的数
	 * @return 普通格式表示
	 */
	public static String scientificNotationToNormal(double number) {
		// BigDecimal.valueOf uses the shortest decimal text of the double, so 0.1 prints as "0.1".
		BigDecimal bigDecimal = BigDecimal.valueOf(number);
		// Example: 1.0E7 becomes "10000000" and 1.5E-7 becomes "0.00000015".
		return bigDecimal.toPlainString();
	}

	/**
	 * 科学计数法转普通数字
	 *
	 * @param number
	 *            科学计数法表示的数
	 * @return 普通格式表示
	 */
	public static String scientificNotationToNormal(float number) {
		// Float.toString gives the shortest float text, so the digits a double widening would add
		// never appear: 1.5E10f becomes "15000000000".
		BigDecimal bigDecimal = new BigDecimal(Float.toString(number));
		return bigDecimal.toPlainString();
	}

	/**
	 * 网络时间转换成本地时间
	 *
	 * @param date
	 * @return
	 */
	public static Date serverToLocalDate(Date date) {
		// Subtracts the offset that localToServerDate adds, so converting one way and back returns
		// the original time while the stored offset is unchanged.
		long offsetMillis = AppConfigUtil.getLong(BaseApplication.getContext(),
				"time_configure", "TIME_ERROR", 0L);
		return new Date(date.getTime() - offsetMillis);
	}

	/**
	 * 根据手机的分辨率从sp 的单位 转成为 px(像素)
	 *
	 * @param spValue
	 * @return
	 */
	public static int sp2px(Context context, float spValue) {
		// Example: at scaledDensity 3, 14sp gives 42 + 0.5, truncated to 42.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	/**
	 * 启动系统浏览器进行下载
	 *
	 * @param context
	 * @param uri
	 */
	public static void startSystemBrowser(Context context, String uri) {
		// FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the browser; if parsing or
		// starting fails, for example when no app handles the view intent, the
		// requireBrowserToDownload text is shown as a toast.
		try {
			Uri url = Uri.parse(uri);
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(url);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			alert(BaseApplication.getContext().getString(
					R.string.requireBrowserToDownload));
		}
	}

	/**
	 * 安全的获取对象内容，如果为null则返回错误提示
	 *
	 * @param obj
	 *            要检查内容的对象
	 * @return
	 */
	public static String toString(Object obj) {
		// Never returns null: a null argument yields a fixed error text ending in "null".
		if (null != obj) {
			return obj.toString();
		} else {
			StringBuilder error = new StringBuilder().append("错误：")
					.append("null");
			return error.toString();
		}
	}



}
