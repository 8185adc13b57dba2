/*
 * Decides whether a follow action needs the attention hint dialog, and shows it when it does. When
 * AttentionHintModel says the hint is off and a callback is given, confirm runs at once. Otherwise
 * a reused PromptDialogFragment is shown, and its confirm and cancel listeners save the checkbox
 * state back into AttentionHintModel.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.presenter.activity.ZChatBaseActivity;

public class AttentionDialogHelper {

    private ZChatBaseActivity activity;
    PromptDialogFragment dialog;

    public static interface AttentionCallback {
        public void confirm();

        public void cancel();
    }

    public AttentionDialogHelper(ZChatBaseActivity activity) {
        this.activity = activity;
    }

    public void showAttentionHint(AttentionCallback attCallback) {
        // With a null callback the dialog is shown even when the hint is off. Example: the box
        // starts checked, so confirming stores false, and the next call skips the dialog and
        // confirms directly.
        if (!AttentionHintModel.isAttentionHintShown() && attCallback != null) {
            attCallback.confirm();
        } else {
            // The dialog is built once and reused; its confirm and cancel listeners are set again
            // on every call so they use the callback passed this time.
            if (dialog == null) {
                dialog = PromptDialogFragment.newInstance(activity)
                        .setCancelText(ZChatGlobals.context.getString(R.string.zchat_cancel))
                        .setCheckboxLayoutVisibility(View.VISIBLE)
                        .setConfirmText(ZChatGlobals.context.getString(R.string.zchat_confirm))
                        .setCheckboxChecked(true)
                        .setCancelListener(new AttentionDismissListener(this))
                        .setConfirmListener(new AttentionConfirmListener(this, attCallback))
                        .setCancelListener(new AttentionCancelListener(this, attCallback))
                        .setTitle(activity.getString(R.string.zchat_follow_hint_title))
                        .showContentViews()
                        .setContent("关注他人会扣1个金币或者1钻石，优先使用金币账户。关注后：您可以看Ta的相册；Ta对您发消息也是免费的。");
            }
            dialog.setConfirmListener(new AttentionConfirmListener(this, attCallback));
            dialog.setCancelListener(new AttentionCancelListener(this, attCallback));
            dialog.setInputText("");

            // An already added fragment is shown again through its own dialog window, so it is not
            // added to the fragment manager a second time.
            if (dialog.isAdded()) {
                if (!dialog.getDialog().isShowing()) {
                    dialog.getDialog().show();
                }
            } else {
                dialog.show(activity.getSupportFragmentManager(), "attentionHint");
            }
        }
    }
}
