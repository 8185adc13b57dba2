/*
 * Runs on the UI thread after a passed password check. It hides progress, closes the prompt and
 * makes confirm clickable for the next time the prompt is shown.
 */
package cn.ab.xz.util;

class ValidateSuccessRunnable implements Runnable {
    final CheckPasswordCallback2 owner;

    ValidateSuccessRunnable(CheckPasswordCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.helper.activityProvider.showProgress(false);
        owner.listener.helper.promptDialog.dismiss();
        owner.listener.helper.promptDialog.setConfirmClickable(true);
    }
}
