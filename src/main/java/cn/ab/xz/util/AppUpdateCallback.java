/*
 * Supplies a completion callback for the update SDK's interactive update check that takes no
 * action.
 */
package cn.ab.xz.util;

import com.baidu.autoupdatesdk.UICheckUpdateCallback;

public class AppUpdateCallback implements UICheckUpdateCallback {
    @Override
    public void onCheckComplete() {
    }
}
