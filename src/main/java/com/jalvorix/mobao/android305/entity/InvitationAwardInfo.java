/*
 * Response type carrying the invitation award amount as a string, so any parsing or formatting is
 * left to the callers.
 */
package com.jalvorix.mobao.android305.entity;

import com.jalvorix.network.bean.StatusInfo;

public class InvitationAwardInfo extends StatusInfo {

    private String invitationAwardAmount;

    public String getInvitationAwardAmount() {
        return invitationAwardAmount;
    }

    public void setInvitationAwardAmount(String invitationAwardAmount) {
        this.invitationAwardAmount = invitationAwardAmount;
    }
}
