/*
 * Wraps an AlertDialog whose window shows a caller-given view at 85% of the screen width, and
 * outside touches do not cancel it. The constructor builds and shows the dialog in setupDialog,
 * then installs the view. After that, show and dismiss toggle the same dialog and swallow any
 * exception they raise.
 */
package cn.ab.xz.util;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.jalvorix.mobao.android305.presenter.BaseApplication;

public class BaseDialog {

    protected Window window;
    protected AlertDialog dialog;
    /**
     * Window offsets that setupDialog copies into the layout params; when it runs from the
     * constructor they still hold Java's default of zero.
     */
    protected int x, y;

    public BaseDialog(Context context,View view) {
        setupDialog(context);
        // Comes after setupDialog because AlertDialog builds its own content on its first show,
        // which would replace a view set earlier.
        window.setContentView(view);

    }


    public void setupDialog(Context context){
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        window = dialog.getWindow();
        dialog.show();
        WindowManager.LayoutParams windowAttrs = window.getAttributes();
        windowAttrs.x = x;
        windowAttrs.y = y;
        window.setAttributes(windowAttrs);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)BaseApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Width is 85% of the display width, e.g. 1080 px gives 918 px; the height wraps the
        // content.
        window.setLayout((int) (screenWidth * 0.85),LinearLayout.LayoutParams.WRAP_CONTENT);
    }



    public void dismiss(){
        try
        {
            if (dialog != null && dialog.isShowing())
            {
                dialog.dismiss();
            }
        }
        catch (Exception e)
        {
        }
    }

    public void setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
       dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
    }

    public void show(){
        try
        {
            if (dialog != null && !dialog.isShowing())
            {
                dialog.show();
            }
        }
        catch (Exception e)
        {
        }
    }


}
