/*
 * Starts an invitation award fetch whose result InvitationAwardCallback stores and broadcasts.
 */
package cn.ab.xz.util;

public class InvitationAwardLoader extends ObservableHub {

  public static void loadAwardConfig() {
    InvitationAwardModel.fetchInvitationAward(new InvitationAwardCallback());
  }
  
}
