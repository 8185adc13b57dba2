package cn.ab.xz.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jalvorix.zchat.ui.view.CustomToast2;

/**
 * Prompts for the zchat screens: a message shown in the zchat toast (a plain Toast if that
 * fails), and hiding the soft keyboard.
 */
public class DialogUtil {

    public static void alert(String msg) {
        alert(ZChatGlobals.context, msg);
    }

    public static void alert(Context context, String msg) {
        try {
            new CustomToast2(context).setMessage(msg).show();
        } catch (Exception e) {
            Toast.makeText(ZChatGlobals.context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void alert(Context context, int resId) {
        try {
            new CustomToast2(context).setMessage(resId).show();
        } catch (Exception e) {
            Toast.makeText(ZChatGlobals.context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing when the activity has no decor view yet.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
