// Stand-in for the lock-screen SDK's browser helper: opens the link in the system browser.
package cn.app.lock.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalvorix.mobao.android305.utils.Misc;

public class BrowserUtils {

    public static void openUrl(Context context, String url, String errorMessage) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Misc.alert(errorMessage);
        }
    }
}
