/*
 * StatusInfo response wrapping a single Invitation object, null until set and returned as the
 * stored reference.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

public class InvitationInfo extends StatusInfo{
    
    private Invitation invitation;

    public Invitation getInvitation() {
        return invitation;
    }

    public void setInvitation(Invitation invitation) {
        this.invitation = invitation;
    }
    
}
