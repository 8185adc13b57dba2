package com.lantavo.jni.utils;

public class CommonUtils {

	static {
		System.loadLibrary("LantavoJni");
		// Runs once when the class loads; the library must be loaded before this first native
		// call.
		key = getByteArrayFromNative();
	}

	public static byte[] key;

	/**
	 * String to String MD5
	 * 
	 * @param string text to hash
	 * @return MD5 string computed in native code
	 */
	public static native String getMd5StringFromNative(String string);

	/**
	 * get Byte[] key from native code
	 * 
	 * @return key bytes
	 */
	public static native byte[] getByteArrayFromNative();

}
