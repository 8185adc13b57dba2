/*
 * Runs on the UI thread after a failed password check. It hides progress, makes confirm clickable
 * again so the user can retry, and shows the server's error text while the prompt stays open.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;

class ValidateErrorRunnable implements Runnable {
    final CheckPasswordCallback2 owner;
    final ResponseException exception;

    ValidateErrorRunnable(CheckPasswordCallback2 owner, ResponseException exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void run() {
        owner.listener.helper.activityProvider.showProgress(false);
        owner.listener.helper.promptDialog.setConfirmClickable(true);
        DialogUtil.alert(ZChatGlobals.context, exception.getDesc());
    }
}
