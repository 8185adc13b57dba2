/*
 * Interface whose only member is a three-value enum: NORMAL, VIDEO and HTML.
 */
package com.jalvorix.thirdadcontroller.interfaces;

public interface ZBaiduNativeResponseListener {
    public enum MaterialType {
		NORMAL,

		VIDEO,

		HTML,
    }
}
