// Stand-in for the GDT (Tencent) native ad data the app wall lists; no ad network is reached, so none is ever made.
package cn.ab.xz.util;

public class GdtAppWallAd extends NativeAd {
}
