package cn.ab.xz.util;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.view.dateWidget.CustomDateWidget;

import java.util.Date;

/**
 * Bottom sheet holding a CustomDateWidget with cancel and confirm buttons. getContent gives the
 * chosen day as for example "1995年1月1日".
 */
public class TimePickerDialogFragment extends BaseDialogFragment {
    private CustomDateWidget dateWidget;
    private Button cancelButton;
    private Button confirmButton;

    public static TimePickerDialogFragment create(BaseActivity activity) {
        TimePickerDialogFragment fragment = new TimePickerDialogFragment();
        fragment.initView(activity);
        return fragment;
    }

    private void initView(BaseActivity activity) {
        this.activity = activity;
        view = View.inflate(activity, R.layout.dialog_timepicker, null);
        dateWidget = (CustomDateWidget) view.findViewById(R.id.customDateWidget);
        cancelButton = (Button) view.findViewById(R.id.timePicker_cancel);
        confirmButton = (Button) view.findViewById(R.id.timePicker_confirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * A null date keeps the current selection.
     */
    public TimePickerDialogFragment setDate(Date date) {
        dateWidget.setCurrentDate(date);
        return this;
    }

    public String getContent() {
        return dateWidget.getContent();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.timePicker_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        } else if (v.getId() == R.id.timePicker_confirm) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Full screen width, pinned to the bottom edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        return dialog;
    }
}
