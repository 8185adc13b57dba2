// Stand-in for the Baidu auto-update SDK: its update service is not here, so every check finds no update.
package com.baidu.autoupdatesdk;

import android.content.Context;

public final class BDAutoUpdateSDK {

    private BDAutoUpdateSDK() {
    }

    /** A silent check would download an update in the background; there is none. */
    public static void silenceUpdateAction(Context context) {
    }

    /** The check finds no update, so no dialog shows and the callback is told the check is over. */
    public static void uiUpdateAction(Context context, UICheckUpdateCallback callback) {
        if (callback != null) {
            callback.onCheckComplete();
        }
    }
}
