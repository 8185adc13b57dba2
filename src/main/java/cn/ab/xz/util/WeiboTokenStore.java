/*
 * Saves and restores a Weibo login (uid, access token, expiry) in the com_weibo_sdk_android
 * shared-preferences file. loadToken reads back the three keys that saveToken writes.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.content.SharedPreferences;

public class WeiboTokenStore {
	public static void saveToken(Context context, AccessInfo accessInfo) {
		// Nothing is written when either argument is null.
		if (context == null || accessInfo == null) {
			return;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("uid", accessInfo.getUid());
		editor.putString("access_token", accessInfo.getToken());
		editor.putLong("expires_in", accessInfo.getExpiresTime());
		// commit() writes synchronously and blocks until the values are stored.
		editor.commit();
	}

	public static AccessInfo loadToken(Context context) {
		if (context == null) {
			return null;
		}
		// A non-null context always gets an object back. Keys that are absent give an empty uid
		// and token and an expiry of 0.
		AccessInfo accessInfo = new AccessInfo();
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"com_weibo_sdk_android", Context.MODE_APPEND);
		accessInfo.setUid(sharedPreferences.getString("uid", ""));
		accessInfo.setToken(sharedPreferences.getString("access_token", ""));
		accessInfo.setExpiresTime(sharedPreferences.getLong("expires_in", 0));
		return accessInfo;
	}
}
