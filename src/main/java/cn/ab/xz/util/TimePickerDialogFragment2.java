/*
 * Date picker shown as a full-width dialog at the bottom of the screen, built on
 * BaseDialogFragment2. newInstance inflates the picker layout into the base view field before the
 * dialog exists. onCreateDialog lets the base class build the dialog and then changes its size and
 * position. Cancel and confirm taps go to the base class listeners, and getContent returns the
 * picker's current value.
 */
package cn.ab.xz.util;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.presenter.activity.ZChatBaseActivity;
import com.jalvorix.zchat.ui.view.dateWidget.CustomDateWidget;

import java.util.Date;

public class TimePickerDialogFragment2 extends BaseDialogFragment2 {
    private CustomDateWidget dateWidget;
    private Button cancelButton;
    private Button confirmButton;

    /**
     * Must run before the dialog is created, because the base onCreateDialog makes this view the
     * window content.
     */
    public void initView(ZChatBaseActivity activity) {
        this.activity = activity;
        view = View.inflate(activity, R.layout.zchat_dialog_timepicker, null);
        dateWidget = (CustomDateWidget) view.findViewById(R.id.customDateWidget);
        cancelButton = (Button) view.findViewById(R.id.timePicker_cancel);
        confirmButton = (Button) view.findViewById(R.id.timePicker_confirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

    }


    public static TimePickerDialogFragment2 newInstance(ZChatBaseActivity activity) {
        TimePickerDialogFragment2 dateDialogFragment = new TimePickerDialogFragment2();
        dateDialogFragment.initView(activity);
        return dateDialogFragment;
    }

    public String getContent() {
        return dateWidget.getContent();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Neither listener is checked for null, so each must be set before its button can be
        // tapped.
        if (v.getId() == R.id.timePicker_cancel) {
            cancelListener.onCancel();
        } else if (v.getId() == R.id.timePicker_confirm) {
            confirmListener.onConfirm();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base call sets window, so the layout changes must follow it. They replace the base
        // 85 percent width with full width.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        return dialog;
    }

    /**
     * Needs initView to have run, because dateWidget is set there.
     */
    public TimePickerDialogFragment2 setCurrentDate(Date date) {
        dateWidget.setCurrentDate(date);
        return this;
    }
}
