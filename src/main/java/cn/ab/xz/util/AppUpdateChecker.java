/*
 * Runs an app update check only while the global switch is on. It uses a silent update on Wi-Fi
 * and otherwise the SDK's interactive update flow with the callback above.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;

public class AppUpdateChecker {

    public static void checkUpdate(Context context){
        if(UpdateSwitch.updateEnabled){
            if(NetworkUtil2.isWifiConnected(context)){
                BDAutoUpdateSDK.silenceUpdateAction(context);
            }else{
                BDAutoUpdateSDK.uiUpdateAction(context,new AppUpdateCallback());
            }
        }
    }
}
