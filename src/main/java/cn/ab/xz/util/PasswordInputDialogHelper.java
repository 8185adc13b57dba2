/*
 * Shows a password prompt over the activity from ActivityProvider and reports the result of the
 * server check to a PasswordInputCallback. The prompt is created once and kept in promptDialog.
 * The listeners it gets hold this helper and read its activityProvider, callback and promptDialog
 * fields, so those fields must stay set while a check is running.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.R;

public class PasswordInputDialogHelper {

    public PromptDialogFragment promptDialog;
    PasswordInputCallback callback;
    ActivityProvider activityProvider;

    public PasswordInputDialogHelper(ActivityProvider activityProvider, PasswordInputCallback callback) {
        this.callback = callback;
        this.activityProvider = activityProvider;
    }

    public void showPasswordDialog() {
        if (promptDialog == null) {
            promptDialog = PromptDialogFragment.newInstance(activityProvider.getActivity())
                    .setTitle(ZChatGlobals.context.getString(R.string.zchat_input_password))
                    .setCancelText(ZChatGlobals.context.getString(R.string.zchat_cancel))
                    .setConfirmText(ZChatGlobals.context.getString(R.string.zchat_confirm))
                    .setCancelListener(new PasswordCancelListener2(this))
                    .setConfirmListener(new PasswordConfirmListener3(this))
                    .showRootLayout();
        }
        // The input is cleared on every show, so an earlier entry does not remain.
        promptDialog.setInputText("");
        // An attached prompt is only shown again, because adding it to the fragment manager a
        // second time would fail.
        if (promptDialog.isAdded()) {
            if (!promptDialog.getDialog().isShowing()) {
                promptDialog.getDialog().show();
            }
        } else {
            promptDialog.show(activityProvider.getActivity().getSupportFragmentManager(), "input");
        }
    }


    public interface PasswordInputCallback {
        public void onSuccess();

        public void onFailure();
    }
}
