/*
 * Reaches a share dialog and ad-visibility flags through reflection, looking the classes up by
 * name at runtime so no compile-time reference to them is needed. Every failure is caught and only
 * its stack trace printed; the two flag methods then answer false.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.graphics.Bitmap;

import java.lang.reflect.Method;

public class AdSwitch {

    public static void showShareDialog(Activity act, String url, String title,
                                       String desc, String imgUrl, String causeId) {
        try{
            // Constructor lookup needs this exact eight-type signature; "ShareContent" fills the
            // second slot and null the Bitmap slot, so any change to that signature only gets
            // logged.
            Class c = Class.forName("cn.ab.xz.util.ShareDialog");
            Object dialog = c.getConstructor(Activity.class, String.class,
                    String.class, String.class, String.class, String.class,
                    Bitmap.class, String.class).newInstance(act, "ShareContent", url, title, desc, imgUrl,
                    null, causeId);
            Method method = c.getMethod("show");
            method.invoke(dialog);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static boolean isShowFirendCircleBaiduNativeAd() {
        try{
            Class c = Class.forName("com.jalvorix.mobao.android305.model.advertisement.AdShowConfigModel");
            Method method = c.getMethod("isShowFirendCircleBaiduNativeAd");
            // invoke(null) works only for a static method; a null result fails unboxing, is
            // caught, and also ends as false.
            return (Boolean)method.invoke(null);
        }catch(Exception e){
            e.printStackTrace();
            return false;
        }

    }

    public static boolean isShowIMHallBaiduBannerAd() {
        try{
            Class c = Class.forName("com.jalvorix.mobao.android305.model.advertisement.AdShowConfigModel");
            Method method = c.getMethod("isShowIMHallBaiduBannerAd");
            return (Boolean)method.invoke(null);
        }catch(Exception e){
            e.printStackTrace();
            return false;
        }
    }
}
