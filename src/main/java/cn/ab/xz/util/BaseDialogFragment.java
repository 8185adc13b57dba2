/*
 * A subclass sets view before the dialog is created. onCreateDialog then builds a single
 * AlertDialog and returns that same dialog for as long as the fragment lives. dismiss and show
 * catch and print every exception, so a call made after the host has saved its state or been torn
 * down is ignored instead of crashing.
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

import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;

/**
 * Base for the mall app's dialog fragments: the subclass builds view, and the dialog shows it in
 * a window 85% of the screen wide. Cancel and confirm go to the listeners the caller sets.
 */
public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Set only when the dialog is first built.
     */
    protected Window window;
    protected View view;
    protected BaseActivity activity;
    protected AlertDialog alertDialog;
    protected CancelListener cancelListener;
    protected ConfirmListener confirmListener;

    public interface CancelListener {
        void onCancel();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Returns this so both listener setters can be chained before show.
     */
    public BaseDialogFragment setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public BaseDialogFragment setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing by default; subclasses that route their buttons to this fragment handle the
     * clicks here.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built once, so a repeat call returns the same dialog with its size and content already
        // set.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(getActivity()).create();
            window = alertDialog.getWindow();
            // The AlertDialog installs its own content when shown, so it is shown before setLayout
            // and setContentView; otherwise its content would replace ours.
            alertDialog.show();
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getMetrics(dm);
            // Takes 85% of the screen width, so 1080 px gives 918 px; the height follows the
            // content.
            window.setLayout((int) (dm.widthPixels * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setContentView(view);
        }
        return alertDialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            if (isAdded()) {
                // Already added: show the dialog again instead of adding the fragment twice.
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
