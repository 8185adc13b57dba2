/*
 * Runs on the UI thread for PrepayCreateCallback's code 60300 and shows a prompt with the number
 * of units remaining. The count is parsed from the exception description, and RemainingCancel and
 * RemainingConfirm handle the two buttons.
 */
package cn.ab.xz.util;

import android.os.Bundle;

import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.network.exception.OtherException;

class ShowRemainingTask implements Runnable {
  final PrepayCreateCallback callback;
  final OtherException exception;

  ShowRemainingTask(PrepayCreateCallback callback, OtherException exception) {
    this.callback = callback;
    this.exception = exception;
  }

  @Override
  public void run() {
    int remaining;
    try {
      String desc = exception.getDesc();
      // The text after the last colon is parsed, so a description ending in ":5" yields 5. With no
      // colon, lastIndexOf gives -1 and the whole text is parsed. A failed parse or a null
      // description prints the error and returns without showing a dialog.
      remaining = Integer.parseInt(desc.substring(desc.lastIndexOf(":") + 1));
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }
    CommonPromptDialogFragment cpd = CommonPromptDialogFragment.create(BaseActivity.getInstance());
    cpd.setTitle("本期只剩" + remaining + "份")
      .setCancelText("取消")
      .setConfirmText("继续支付")
      .setCancelListener(new RemainingCancel(this, cpd))
      .setConfirmListener(new RemainingConfirm(this, cpd));
    Bundle bundle = new Bundle();
    bundle.putInt("dialog_type", 1);
    cpd.setArguments(bundle);
    cpd.show(BaseActivity.getInstance().getSupportFragmentManager(), "prompt_dialog");
  }
}
