/*
 * Wraps an AlertDialog whose window gets a caller-supplied content view, a width of 85% of the
 * screen width and a wrapped height. The dialog is shown while it is being built, and touches
 * outside it do not cancel it.
 */
package cn.ab.xz.util;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class BaseAlertDialog {

    /**
     * Window position offsets, copied into the window's layout params in initDialog.
     */
    protected int x;
    protected int y;
    protected Window window;
    protected AlertDialog dialog;

    public BaseAlertDialog(Context context, View view) {
        initDialog(context);
        
        window.setContentView(view);
    }
    
    public void initDialog(Context context) {
        
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        window = dialog.getWindow();
        // The window layout is set only after show(). Its width follows the screen: a screen 1080
        // px wide gives (int)(1080 * 0.85) = 918 px.
        dialog.show();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = x;
        lp.y = y;
        window.setAttributes(lp);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) ZChatGlobals.context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        window.setLayout((int) (width * 0.85), android.view.WindowManager.LayoutParams.WRAP_CONTENT);
    }
    
    /**
     * Dismisses only a dialog that is showing; any exception thrown while dismissing is caught and
     * ignored, and show() below works the same way.
     */
    public void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    public void show() {
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {

        }
    }

}
