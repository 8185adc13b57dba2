/*
 * Placeholder native ad whose two callbacks do nothing and whose getters return fixed defaults:
 * false, 0, or null for each string, where BaiduNativeAdListener returns empty strings.
 */
package cn.ab.xz.util;

import android.view.View;

public class NativeAd {
    public void onAdExposed(View displayView){}

    public void onAdClicked(View clickedView){}

    public boolean isDownloadable(){
        return false;
    }

    public int getStatus(){
        return 0;
    }

    public String getDesc(){
        return null;
    }

    public String getIconUrl(){
        return null;
    }

    public String getImgUrl(){
        return null;
    }

    public int getProgress(){
        return 0;
    }

    public String getTitle(){
        return null;
    }

}
