/*
 * Builds a reusable prompt dialog with a title, optional message text, a text input and an
 * optional checkbox. Its views are inflated when the instance is made, so the chainable setters
 * can fill them before the dialog is shown. Cancel and confirm taps go to listeners, and a
 * separate dismiss listener is told each time the dialog closes. onCreateDialog wraps the inflated
 * view in a plain Dialog that outside touches cannot close and that is 85 percent of the screen
 * width. show and dismiss catch exceptions, and show displays an attached instance again instead
 * of adding it twice.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorix.zchat.R;

public class PromptDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Root of the inflated layout; initViews finds every other view field inside it.
     */
    private View view;
    private TextView titleView;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView content;
    private EditText inputEditText;
    private TextView subtitleView;
    /**
     * Created once in onCreateDialog and returned again on later calls.
     */
    private Dialog dialog;
    private RelativeLayout contentLayout;
    private RelativeLayout checkboxLayout;
    private RelativeLayout rootLayout;
    private CheckBox checkBox;

    private PromptConfirmListener confirmListener;
    private PromptCancelListener cancelListener;
    /**
     * Typed as a cancel listener but called from onDismiss, not from the cancel button.
     */
    private PromptCancelListener dismissListener;

    /**
     * Views are inflated with the given activity at once, so setters work before the fragment is
     * attached to any manager.
     */
    public static PromptDialogFragment newInstance(Activity activity) {
        PromptDialogFragment dialogFragment = new PromptDialogFragment();
        dialogFragment.initViews(activity);
        return dialogFragment;

    }

    /**
     * Every setter and getter reads these fields, so calling one before initViews has run throws a
     * NullPointerException.
     */
    private void initViews(Activity activity) {
        view = View.inflate(activity, R.layout.zchat_common_prompt_dialog_fragment, null);
        titleView = (TextView) view.findViewById(R.id.common_prompt_dialog_title);
        cancelButton = (TextView) view.findViewById(R.id.common_prompt_dialog_cancel);
        confirmButton = (TextView) view.findViewById(R.id.common_prompt_dialog_confirm);
        content = (TextView) view.findViewById(R.id.content);
        inputEditText = (EditText) view.findViewById(R.id.input_item);
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_common_prompt_dialog_tv);
        checkboxLayout = (RelativeLayout) view.findViewById(R.id.rl_common_prompt_dialog_checkbox_rl);
        rootLayout = (RelativeLayout) view.findViewById(R.id.rl_common_prompt_dialog);
        checkBox = (CheckBox) view.findViewById(R.id.rl_common_prompt_dialog_checkbox);
        subtitleView = (TextView) view.findViewById(R.id.common_prompt_dialog_title2);

        // Both buttons report to onClick, which tells them apart by view id.
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Makes the root layout visible. The password helper calls this while building its prompt.
     */
    public PromptDialogFragment showRootLayout() {
        rootLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public boolean isCheckboxChecked() {
        return checkBox.isChecked();
    }

    /**
     * Shows the message text and its container together; setContent supplies the text itself.
     */
    public PromptDialogFragment showContentViews() {
        content.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public PromptDialogFragment setCancelListener(PromptCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public PromptDialogFragment setConfirmListener(PromptConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * Told whenever the dialog goes away, also by the back key.
     */
    public PromptDialogFragment setDismissListener(PromptCancelListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    /**
     * The listener runs after the fragment's own dismiss handling in super, and only if one was
     * set.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (dismissListener != null) {
            dismissListener.cancel();
        }
    }

    public PromptDialogFragment setCheckboxChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);
        return this;
    }

    /**
     * Used to block confirm while a request runs. Only the clickable flag changes; the enabled
     * state is left as it is.
     */
    public void setConfirmClickable(boolean clickable) {
        confirmButton.setClickable(clickable);
    }

    /**
     * Exceptions from dismissing, such as when the fragment was never added, are printed rather
     * than thrown.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public PromptDialogFragment setContent(String text) {
        content.setText(text);
        return this;
    }

    public PromptDialogFragment setInputText(String text) {
        inputEditText.setText(text);
        return this;
    }

    public PromptDialogFragment setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public PromptDialogFragment setCancelText(String text) {
        cancelButton.setText(text);
        return this;
    }


    public PromptDialogFragment setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    /**
     * Returns the text of the input field, not the message from setContent, trimmed at both ends:
     * "  abc " gives "abc".
     */
    public String getContent() {
        return inputEditText.getText().toString().trim();
    }


    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public PromptDialogFragment setCheckboxLayoutVisibility(int visibility) {
        checkboxLayout.setVisibility(visibility);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Each listener is optional, so a tap with no listener does nothing. Neither button closes
        // the dialog on its own.
        if (v.getId() == R.id.common_prompt_dialog_cancel) {
            if (cancelListener != null)
                cancelListener.cancel();
        } else if (v.getId() == R.id.common_prompt_dialog_confirm) {
            if (confirmListener != null)
                confirmListener.confirm();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // view is null only when initViews never ran, as for an instance made without newInstance.
        // Fresh views are then inflated with the current activity, without any earlier setter
        // values.
        if (view == null) {
            initViews(getActivity());
        }
        if (dialog == null) {
            // Created only once, so later calls return the same dialog with its content and size
            // already set.
            dialog = new Dialog(getActivity(), R.style.zchat_DialogIn);
            dialog.setContentView(view);
            // Touches outside do not close the dialog, but the back key still can.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();

            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) ZChatGlobals.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getMetrics(dm);
            // The width comes from the display metrics of the application context; 85 percent of
            // 720 px is 612 px.
            int screenWidth = dm.widthPixels;
            window.setLayout((int) (screenWidth * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            if (isAdded()) { //如果dialogfragment已添加，直接显示，不再重复添加
                // 如果Dialog 没有展示出来 则显示Dialog
                if (!getDialog().isShowing()) {
                    getDialog().show();
                }
                return;
            }
            // Only an instance that is not yet added reaches super.show. An exception there, such
            // as one from showing after the activity saved its state, is printed and nothing is
            // shown.
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on confirm taps while the dialog stays open, so the listener decides when to dismiss
     * it.
     */
    public interface PromptConfirmListener {
        void confirm();
    }

    /**
     * Used both for cancel taps and, through setDismissListener, for every dismissal.
     */
    public interface PromptCancelListener {
        void cancel();
    }
}
