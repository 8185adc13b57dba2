/*
 * Reports whether the device has an available active network, and can alert the user when it does
 * not.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.Misc;

public class NetworkUtil {

	public static boolean isNetworkAvailable() {
        Context context = BaseApplication.getContext();
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // There are two ways to get false: no connectivity service, or no active network.
        // Otherwise the result is the active network's own available flag.
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }

        return false;
    }
	
	public static boolean checkNetworkAndAlert(Context context,boolean haspager){
		boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable();
		 if(!isNetworkAvailable){
			 // haspager only picks which alert style shows the same message. The return value
			 // matches isNetworkAvailable in both cases.
			 if (haspager) {
				 Misc.alertPager("网络没开启，请开启网络后重试!");
			}else {
				Misc.alertLogin("网络没开启，请开启网络后重试!");
			}
		 }
		 return isNetworkAvailable;
	}
	
}
