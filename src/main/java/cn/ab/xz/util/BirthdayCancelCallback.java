/*
 * Cancel handler for the birthday picker that ShowBirthdayPickerTask creates; on cancel it
 * dismisses the picker held in the activity's loading-dialog slot.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

class BirthdayCancelCallback implements BaseDialogFragment.CancelListener {
    final ShowBirthdayPickerTask task;

    BirthdayCancelCallback(ShowBirthdayPickerTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        RefreshWebViewActivity.getLoadingDialog(task.owner.activity).dismiss();
    }
}
