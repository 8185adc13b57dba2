/*
 * Shows a birthday date picker for the web page. The picker is created once and stored in the
 * activity's loading-dialog slot, where BirthdayFillCallback and BirthdayCancelCallback later find
 * it. Later runs reuse the stored picker instead of building a new one.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class ShowBirthdayPickerTask implements Runnable {
    final RefreshWebViewActivity.JsBridge owner;

    public ShowBirthdayPickerTask(RefreshWebViewActivity.JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {

            if (null == RefreshWebViewActivity.getLoadingDialog(owner.activity)) {
                RefreshWebViewActivity.setLoadingDialog(owner.activity, (TimePickerDialogFragment) TimePickerDialogFragment
                        .create(owner.activity)
                        .setDate(null)
                        .setCancelListener(new BirthdayCancelCallback(this))
                        .setConfirmListener(new BirthdayFillCallback(this)));
            }

            // A picker fragment that is already added is shown again through its own dialog if it
            // is hidden; otherwise the fragment is attached under the dateWidget tag.
            if (RefreshWebViewActivity.getLoadingDialog(owner.activity).isAdded()) {
                if (!RefreshWebViewActivity.getLoadingDialog(owner.activity).getDialog().isShowing()) {
                    RefreshWebViewActivity.getLoadingDialog(owner.activity).getDialog().show();
                }
            } else {
                RefreshWebViewActivity.getLoadingDialog(owner.activity).show(owner.activity.getSupportFragmentManager(), "dateWidget");
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, so the picker may simply not appear.
            e.printStackTrace();
        }

    }
}
