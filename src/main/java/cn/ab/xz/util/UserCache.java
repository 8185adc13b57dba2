/*
 * Stores and loads per-user JSON caches. The cache name is the key followed by the stored user id,
 * so each user's data is kept apart and a different login reads a different file.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

public class UserCache {

	public static <T> T loadUserCache(String key, Class<T> classOfT) {
		String json = FileCacheUtil.readFromCacheFolder(key+UserSecretInfoUtil.getUserId(), BaseApplication.getContext());
		T result = null;
		try {
			// Any exception while parsing the cached text is printed, and null is returned.
			result = JsonUtil.fromJson(json, classOfT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void saveUserCache(Object info, String key) {
		String cacheKey = key+UserSecretInfoUtil.getUserId();
		try {
			// A failure while serializing or writing is printed and ignored; the caller gets no
			// signal.
			FileCacheUtil.writeToCacheFolder(cacheKey, JsonUtil.toJson(info), BaseApplication.getContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
