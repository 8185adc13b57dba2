// Stand-in for the QQ (Tencent) open SDK entry point under the name the app uses; no QQ client is present.
package cn.ab.xz.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class TencentSdk {
    private final String appId;

    private TencentSdk(String appId) {
        this.appId = appId;
    }

    public static TencentSdk createInstance(String appId, Context context) {
        return new TencentSdk(appId);
    }

    /** No QQ client answers here, so a share ends at once with an error for the listener. */
    public void shareToQQ(Activity activity, Bundle params, QqShareListener listener) {
        listener.onResult(new ShareResult(-1, "QQ is not installed"));
    }

    public void shareToQzone(Activity activity, Bundle params, QqShareListener listener) {
        listener.onResult(new ShareResult(-1, "QQ is not installed"));
    }

    /** Results only come from a QQ client, so none is ever handled. */
    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data,
            QqShareListener listener) {
        return false;
    }
}
