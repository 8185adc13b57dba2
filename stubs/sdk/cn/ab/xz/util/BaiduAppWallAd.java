// Stand-in for the Baidu native ad response the app wall lists; no ad network is reached, so none is ever made.
package cn.ab.xz.util;

public class BaiduAppWallAd extends NativeAd {
}
