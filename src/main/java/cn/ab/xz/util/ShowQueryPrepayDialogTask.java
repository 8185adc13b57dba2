/*
 * Runs on the UI thread to show the unpaid-order prompt for PrepayQueryCallback's code 60400. It
 * builds a CommonPromptDialogFragment on the current BaseActivity, wires QueryPrepayCancel and
 * QueryPrepayConfirm to its buttons, and shows the dialog under the "prompt_dialog" tag.
 */
package cn.ab.xz.util;

import android.os.Bundle;

import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;

class ShowQueryPrepayDialogTask implements Runnable {
  final PrepayQueryCallback callback;

  ShowQueryPrepayDialogTask(PrepayQueryCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    CommonPromptDialogFragment cpd = CommonPromptDialogFragment.create(BaseActivity.getInstance());
    cpd.setTitle("您有未支付订单,请先前往夺宝记录支付")
      .setCancelText("取消")
      .setConfirmText("前往支付")
      .setCancelListener(new QueryPrepayCancel(this, cpd))
      .setConfirmListener(new QueryPrepayConfirm(this, cpd));
    Bundle bundle = new Bundle();
    bundle.putInt("dialog_type", 1);
    // Arguments have to be set before show, since a fragment's arguments cannot be set after it is
    // added.
    cpd.setArguments(bundle);
    cpd.show(BaseActivity.getInstance().getSupportFragmentManager(), "prompt_dialog");
  }
}
