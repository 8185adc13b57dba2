/*
 * A dialog anchored to the bottom of the screen that picks a date with a wheel widget. newInstance
 * builds it and calls init, which inflates the layout and wires the two buttons to onClick.
 * onClick forwards cancel and confirm to the inherited listeners, and getContent reads the chosen
 * date.
 */
package cn.ab.xz.util;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.view.dateWidget.CustomWheelWidget;

public class TimePickerDialog extends BaseDialogFragment {
    private Button cancelButton, confirmButton;
    private CustomWheelWidget wheelWidget;

    public static TimePickerDialog newInstance(BaseActivity activity) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.init(activity);
        return dialog;
    }

    /**
     * Needs init to have run, because wheelWidget is set there; newInstance takes care of that. It
     * returns this, so calls can be chained.
     */
    public TimePickerDialog setDate(String date) {
        wheelWidget.setCurrentDate(date);
        return this;
    }

    public void init(BaseActivity activity) {
        this.activity = activity;
        view = View.inflate(activity, R.layout.whell, null);
        wheelWidget = (CustomWheelWidget) view.findViewById(R.id.wheel);
        cancelButton = (Button) view.findViewById(R.id.timePicker_cancel);
        confirmButton = (Button) view.findViewById(R.id.timePicker_confirm);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    //获取日历控件所选日期
    public String getContent() {
        return wheelWidget.getContent();
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click before it is dispatched by button id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.timePicker_cancel:
                cancelListener.onCancel();
                break;
            case R.id.timePicker_confirm:
                confirmListener.onConfirm();
                break;
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Makes the dialog span the screen width at the bottom, with the height of its content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        return dialog;
    }
}
