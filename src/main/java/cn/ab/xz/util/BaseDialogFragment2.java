/*
 * Base for dialog fragments whose content view a subclass builds into the protected view field
 * before the dialog is created. onCreateDialog wraps that view in an AlertDialog sized to 85
 * percent of the screen width, and it keeps that dialog for reuse on later calls. Subclasses send
 * button clicks through onClick to the cancel and confirm listeners, which the chainable setters
 * store. show and dismiss catch exceptions, so a call made in a bad fragment state prints a stack
 * trace instead of throwing.
 */
package cn.ab.xz.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalvorix.zchat.presenter.activity.ZChatBaseActivity;

public abstract class BaseDialogFragment2 extends DialogFragment implements View.OnClickListener {


    /**
     * Window of the AlertDialog, set in onCreateDialog and null until then, so a subclass can only
     * change it after calling super.onCreateDialog.
     */
    protected Window window;
    protected View view;
    protected ZChatBaseActivity activity;
    protected AlertDialog alertDialog;
    protected BaseCancelListener cancelListener;
    protected BaseConfirmListener confirmListener;

    public interface BaseCancelListener {
        void onCancel();
    }

    public interface BaseConfirmListener {
        void onConfirm();
    }

    public BaseDialogFragment2 setCancelListener(BaseCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public BaseDialogFragment2 setConfirmListener(BaseConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * Exceptions from the fragment manager, such as dismissing an instance that was never added,
     * are printed rather than thrown.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing, so a subclass can call super.onClick before its own id checks.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built once per fragment instance, and later calls return the same dialog
        // with its earlier layout.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(getActivity()).create();
            window = alertDialog.getWindow();
            // The dialog is shown before its window content is replaced, because AlertDialog sets
            // up its own content when it is first shown and would otherwise overwrite the custom
            // view.
            alertDialog.show();
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setAttributes(wl);
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getMetrics(dm);
            int screenWidth = dm.widthPixels;
            // The width is 85 percent of the display width in pixels, cut to an int: a 1080 px
            // wide screen gives 918 px. The height wraps the content.
            window.setLayout((int) (screenWidth * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setContentView(view);
        }
        return alertDialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // An attached instance only has its existing dialog shown again, since adding the same
            // fragment a second time would fail.
            if (isAdded()) {
                if (!getDialog().isShowing()) {
                    getDialog().show();
                }
            } else {
                super.show(manager, tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
