/*
 * Builds per-user cache keys by appending the stored user id to two key parts.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

public class CacheKeys {
	public static String buildUserKey(String key1,  String key2){
		return key1+key2 + UserSecretInfoUtil.getUserId();
	}
	
	public static void clearCacheKey(String key1){
	  
	}
}
