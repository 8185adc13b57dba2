/*
 * On confirm, it opens the diamond recharge screen from the host's activity and then dismisses the
 * PasswordDialog's prompt.
 */
package cn.ab.xz.util;

import android.content.Intent;

import com.jalvorix.zchat.presenter.activity.ZChatDiamondRechargeActivity;

class RechargeConfirmListener2 implements PromptDialogFragment.PromptConfirmListener {

    final PasswordDialog owner;

    RechargeConfirmListener2(PasswordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void confirm() {
        owner.host.getActivity().startActivity(new Intent(owner.host.getActivity(),
                ZChatDiamondRechargeActivity.class));
        owner.dialog.dismiss();
    }
}
