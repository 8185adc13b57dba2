package cn.ab.xz.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;

/**
 * Prompt dialog of the mall app: a title, an optional subtitle, content text, password input and
 * "also delete" check box, and cancel / confirm buttons that forward to their listeners. Setters
 * may run before the dialog is shown; they keep the values and the views take them when built.
 * The "dialog_type" argument 2 shows the input field, as showInput() does.
 */
public class CommonPromptDialogFragment extends WideDialogFragment implements View.OnClickListener {

    private TextView titleView;
    private TextView subtitleView;
    private TextView contentView;
    private EditText inputEditText;
    private TextView cancelButton;
    private TextView confirmButton;
    private View titleLayout;
    private View contentLayout;
    private View checkboxLayout;
    private CheckBox checkBox;

    private String title;
    private String subtitle;
    private CharSequence contentText;
    private String cancelText;
    private String confirmText;
    private String deleteText;
    private String inputText = "";
    private boolean inputShown;
    private boolean titleShown;
    private boolean contentShown;
    private boolean selectIconShown;
    private boolean deleteTextShown;
    private boolean confirmClickable = true;
    private Integer primaryTextColor;
    private Integer secondaryTextColor;

    /** State of the "also delete" check box when confirm was last pressed. */
    public boolean deleteChecked;

    private CancelListener cancelListener;
    private ConfirmListener confirmListener;

    public interface CancelListener {
        void cancel();
    }

    public interface ConfirmListener {
        void confirm();
    }

    public static CommonPromptDialogFragment create(Activity activity) {
        CommonPromptDialogFragment fragment = new CommonPromptDialogFragment();
        fragment.initViews(activity);
        return fragment;
    }

    private void initViews(Context context) {
        stayOnTouchOutside = true;
        view = View.inflate(context, R.layout.common_prompt_dialog_fragment, null);
        titleView = (TextView) view.findViewById(R.id.common_prompt_dialog_title);
        subtitleView = (TextView) view.findViewById(R.id.common_prompt_dialog_title2);
        contentView = (TextView) view.findViewById(R.id.content);
        inputEditText = (EditText) view.findViewById(R.id.input_item);
        cancelButton = (TextView) view.findViewById(R.id.common_prompt_dialog_cancel);
        confirmButton = (TextView) view.findViewById(R.id.common_prompt_dialog_confirm);
        titleLayout = view.findViewById(R.id.rl_common_prompt_dialog);
        contentLayout = view.findViewById(R.id.rl_common_prompt_dialog_tv);
        checkboxLayout = view.findViewById(R.id.rl_common_prompt_dialog_checkbox_rl);
        checkBox = (CheckBox) view.findViewById(R.id.rl_common_prompt_dialog_checkbox);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        applyState();
    }

    private void applyState() {
        if (view == null) {
            return;
        }
        Bundle args = getArguments();
        boolean input = inputShown || (args != null && args.getInt("dialog_type") == 2);
        setText(titleView, title);
        setText(subtitleView, subtitle);
        setText(contentView, contentText);
        if (cancelText != null) {
            cancelButton.setText(cancelText);
        }
        if (confirmText != null) {
            confirmButton.setText(confirmText);
        }
        if (deleteText != null) {
            checkBox.setText(deleteText);
        }
        if (primaryTextColor != null) {
            titleView.setTextColor(primaryTextColor);
        }
        if (secondaryTextColor != null) {
            contentView.setTextColor(secondaryTextColor);
        }
        if (titleShown) {
            titleLayout.setVisibility(View.VISIBLE);
        }
        boolean hasContent = contentShown || contentText != null;
        contentView.setVisibility(hasContent ? View.VISIBLE : View.GONE);
        contentLayout.setVisibility(hasContent || input ? View.VISIBLE : View.GONE);
        inputEditText.setVisibility(input ? View.VISIBLE : View.GONE);
        checkboxLayout.setVisibility(deleteTextShown ? View.VISIBLE : View.GONE);
        checkBox.setVisibility(selectIconShown || deleteTextShown ? View.VISIBLE : View.GONE);
        confirmButton.setClickable(confirmClickable);
    }

    private static void setText(TextView textView, CharSequence text) {
        textView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }

    public CommonPromptDialogFragment setTitle(String title) {
        this.title = title;
        applyState();
        return this;
    }

    public CommonPromptDialogFragment setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        applyState();
        return this;
    }

    /**
     * Shows the amount to pay under the title: cost types 0 and 2 are paid in coins, the others in
     * yuan (the same split as the commodity list's coin and RMB icons).
     */
    public CommonPromptDialogFragment setSubtitleAndCoin(String amount, int costType) {
        return setSubtitle(amount + (costType == 0 || costType == 2 ? "金币" : "元"));
    }

    public CommonPromptDialogFragment setContentText(CharSequence contentText) {
        this.contentText = contentText;
        applyState();
        return this;
    }

    public CommonPromptDialogFragment setCancelText(String cancelText) {
        this.cancelText = cancelText;
        applyState();
        return this;
    }

    public CommonPromptDialogFragment setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        applyState();
        return this;
    }

    /** Colour of the title. */
    public CommonPromptDialogFragment setPrimaryTextColor(int color) {
        primaryTextColor = color;
        applyState();
        return this;
    }

    /** Colour of the content text. */
    public CommonPromptDialogFragment setSecondaryTextColor(int color) {
        secondaryTextColor = color;
        applyState();
        return this;
    }

    public CommonPromptDialogFragment setDeleteText(String deleteText) {
        this.deleteText = deleteText;
        applyState();
        return this;
    }

    public CommonPromptDialogFragment showInput() {
        inputShown = true;
        applyState();
        return this;
    }

    public CommonPromptDialogFragment showTitleLayout() {
        titleShown = true;
        applyState();
        return this;
    }

    public CommonPromptDialogFragment showContent() {
        contentShown = true;
        applyState();
        return this;
    }

    public CommonPromptDialogFragment showSelectIcon() {
        selectIconShown = true;
        applyState();
        return this;
    }

    public CommonPromptDialogFragment showDeleteText() {
        deleteTextShown = true;
        applyState();
        return this;
    }

    public CommonPromptDialogFragment setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public CommonPromptDialogFragment setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public void setConfirmClickable(boolean clickable) {
        confirmClickable = clickable;
        applyState();
    }

    public CommonPromptDialogFragment setInputText(String text) {
        inputText = text == null ? "" : text;
        if (inputEditText != null) {
            inputEditText.setText(inputText);
        }
        return this;
    }

    public CommonPromptDialogFragment setInputValue(String text) {
        return setInputText(text);
    }

    public void clearInput() {
        setInputText("");
    }

    /** The entered text, trimmed. */
    public String getContent() {
        if (inputEditText != null) {
            inputText = inputEditText.getText().toString();
        }
        return inputText.trim();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_prompt_dialog_cancel) {
            if (cancelListener != null) {
                cancelListener.cancel();
            }
        } else if (v.getId() == R.id.common_prompt_dialog_confirm) {
            deleteChecked = checkBox.isChecked();
            if (confirmListener != null) {
                confirmListener.confirm();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (view == null) {
            initViews(getActivity());
        }
        applyState();
        return super.onCreateDialog(savedInstanceState);
    }
}
