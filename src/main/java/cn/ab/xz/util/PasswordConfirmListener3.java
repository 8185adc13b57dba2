/*
 * Handles the confirm button of the password prompt: it hashes the entered text and sends the hash
 * with the session token to be checked.
 */
package cn.ab.xz.util;

class PasswordConfirmListener3 implements PromptDialogFragment.PromptConfirmListener {
    final PasswordInputDialogHelper helper;

    PasswordConfirmListener3(PasswordInputDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void confirm() {
        // Progress stays on and confirm stays unclickable until a validate runnable restores them,
        // which blocks repeated taps during the request.
        helper.activityProvider.showProgress(true);
        helper.promptDialog.setConfirmClickable(false);
        // getContent trims the input, so leading or trailing spaces are not hashed.
        String passwordMD5 = Md5Utils.md5(helper.promptDialog.getContent());
        AccountApi.checkPassword(UserSession.getTokenStr(ZChatGlobals.context), passwordMD5, new CheckPasswordCallback2(this));
    }
}
