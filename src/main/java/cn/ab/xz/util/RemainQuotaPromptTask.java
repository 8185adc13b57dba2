/*
 * Shows a prompt telling the user how many shares remain in the current period, parsed from a
 * server exception. Its cancel and continue-payment buttons are wired to DialogCancelListener and
 * RechargeConfirmListener. The prompt is shown on the activity returned by
 * BaseActivity.getInstance().
 */
package cn.ab.xz.util;

import android.os.Bundle;

import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.network.exception.OtherException;

class RemainQuotaPromptTask implements Runnable {

    final PrepayQueryCallback owner;

    final OtherException exception;

    RemainQuotaPromptTask(PrepayQueryCallback owner, OtherException exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void run() {
        int remainQuota;
        try {
            String temp = exception.getDesc();
            // The quota is the text after the last colon; for example, a description ending in
            // ":5" gives 5. With no colon, lastIndexOf returns -1 and the whole text is parsed;
            // any parse failure, or a null description, returns before a dialog is made.
            temp = temp.substring(temp.lastIndexOf(":") + 1);
            remainQuota = Integer.parseInt(temp);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        CommonPromptDialogFragment dialogFragment = CommonPromptDialogFragment.create(BaseActivity.getInstance());
        dialogFragment.setTitle("本期只剩" + remainQuota + "份")
                .setCancelText("取消")
                .setConfirmText("继续支付")
                .setCancelListener(new DialogCancelListener(this, dialogFragment))
                .setConfirmListener(new RechargeConfirmListener(this, dialogFragment));

        Bundle bundle = new Bundle();
        // dialog_type 1 is set as an argument before show, so it is in place when the fragment is
        // created.
        bundle.putInt("dialog_type", 1);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(BaseActivity.getInstance().getSupportFragmentManager(), "prompt_dialog");
    }
}
