// Stand-in for the Baidu auto-update SDK's callback after an update check with its own dialog.
package com.baidu.autoupdatesdk;

public interface UICheckUpdateCallback {

    void onCheckComplete();
}
