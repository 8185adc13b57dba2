package cn.ab.xz.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalvorix.mobao.android305.R;

/**
 * Base of the mall app's own dialog fragments: shows the subclass's view in a DialogIn dialog 85%
 * of the screen wide. Showing an added fragment again shows its dialog instead of adding it twice.
 */
public abstract class WideDialogFragment extends DialogFragment {

    protected View view;
    /** Set: a touch outside the window does not close the dialog. */
    protected boolean stayOnTouchOutside;
    private Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.DialogIn);
            dialog.setContentView(view);
            if (stayOnTouchOutside) {
                dialog.setCanceledOnTouchOutside(false);
            }
            Window window = dialog.getWindow();
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getMetrics(dm);
            window.setLayout((int) (dm.widthPixels * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            if (isAdded()) {
                if (!getDialog().isShowing()) {
                    getDialog().show();
                }
                return;
            }
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
