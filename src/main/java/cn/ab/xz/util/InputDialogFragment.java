/*
 * Builds its views when it is created instead of in a fragment lifecycle method: create inflates
 * the layout and wires both buttons, and the chained setters then write straight into those views.
 * A click on either button only calls that button's listener, and nothing here dismisses the
 * dialog.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;

/**
 * Dialog with a top text, a second line (for an amount) and one input field, and cancel /
 * confirm buttons that forward to their listeners. getContent gives the entered text, trimmed.
 */
public class InputDialogFragment extends WideDialogFragment implements View.OnClickListener {

    private TextView topTextView;
    private TextView moneyTextView;
    private EditText inputEditText;
    private CancelListener cancelListener;
    private ConfirmListener confirmListener;

    public interface CancelListener {
        void onClick();
    }

    public interface ConfirmListener {
        void onClick();
    }

    /**
     * The setters use fields that only initViews sets, so an instance made any other way would
     * fail on its first setter call.
     */
    public static InputDialogFragment create(Activity activity) {
        InputDialogFragment fragment = new InputDialogFragment();
        fragment.initViews(activity);
        return fragment;
    }

    private void initViews(Context context) {
        stayOnTouchOutside = true;
        view = View.inflate(context, R.layout.input_dialog_fragment, null);
        topTextView = (TextView) view.findViewById(R.id.input_dialog_top_text);
        moneyTextView = (TextView) view.findViewById(R.id.input_dialog_money_text);
        inputEditText = (EditText) view.findViewById(R.id.input_dialog_edit);
        view.findViewById(R.id.input_dialog_cancel).setOnClickListener(this);
        view.findViewById(R.id.input_dialog_confirm).setOnClickListener(this);
    }

    public InputDialogFragment setTopText(int resId) {
        topTextView.setText(resId);
        return this;
    }

    /**
     * An empty text hides the line.
     */
    public InputDialogFragment setMoneyText(String text) {
        moneyTextView.setText(text);
        // Null or "" makes the line GONE, so it takes no space; any other text makes it visible
        // again, for example setting "" and then "10.00".
        moneyTextView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public InputDialogFragment setInputType(int inputType) {
        inputEditText.setInputType(inputType);
        return this;
    }

    public InputDialogFragment setContent(String content) {
        inputEditText.setText(content);
        return this;
    }

    /**
     * Because of the trim, input made only of spaces comes back as an empty string.
     */
    public String getContent() {
        return inputEditText.getText().toString().trim();
    }

    public InputDialogFragment setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public InputDialogFragment setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by view id; a click on a button whose listener was never set does
        // nothing.
        if (v.getId() == R.id.input_dialog_cancel) {
            if (cancelListener != null) {
                cancelListener.onClick();
            }
        } else if (v.getId() == R.id.input_dialog_confirm) {
            if (confirmListener != null) {
                confirmListener.onClick();
            }
        }
    }
}
