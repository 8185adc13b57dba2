/*
 * Confirm handler for the birthday picker: it dismisses the picker, reads its content, converts it
 * with DateUtil.parseChineseDate and passes the result to the page's fillBirthday function.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

class BirthdayFillCallback implements BaseDialogFragment.ConfirmListener {
    final ShowBirthdayPickerTask task;

    BirthdayFillCallback(ShowBirthdayPickerTask task) {
        this.task = task;
    }

    @Override
    public void onConfirm() {
        RefreshWebViewActivity.getLoadingDialog(task.owner.activity).dismiss();
        // The converted date is wrapped in single quotes, so it reaches the script as a string
        // literal.
        String js = "javascript:fillBirthday('"
                + DateUtil.parseChineseDate(RefreshWebViewActivity.getLoadingDialog(task.owner.activity).getContent()) + "')";
        LogUtil.debug("devJS", js);

        task.owner.activity.webView.loadUrl(js);
    }
}
