/*
 * ZBaiduNativeResponseListener whose exposure and click callbacks do nothing and whose four text
 * and URL getters each return an empty string rather than null.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.thirdadcontroller.interfaces.ZBaiduNativeResponseListener;

public class BaiduNativeAdListener implements ZBaiduNativeResponseListener {
    public void onAdExposed(View displayView) {
        
    }

    public void onAdClicked(View clickedView) {

    }
    
    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public String getTitle() {
        return "";
    }
}
