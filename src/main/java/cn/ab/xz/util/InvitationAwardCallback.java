/*
 * Receives the invitation award config, stores its amount in app config and then passes the whole
 * info object to the ObservableHub observers. A failure changes nothing.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.InvitationAwardInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;

final class InvitationAwardCallback implements InvitationAwardModel.InvitationAwardListener {

  InvitationAwardCallback() {
  }

  @Override
  public void onAwardLoaded(InvitationAwardInfo invitationAwardInfo) {
    AppConfigUtil.putString(BaseApplication.getContext(), "INVITATION_AWARD_AMOUNT_CONFIG", "INVITATION_AWARD_AMOUNT", invitationAwardInfo.getInvitationAwardAmount());
    ObservableHub.notifyObservers(invitationAwardInfo);
  }

  @Override
  public void onFailure() {
  }

}
