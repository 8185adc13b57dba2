/*
 * StatusInfo response with one availability flag, false until set, exposed through accessors
 * spelled like the field.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

public class InvitationCheckInfo extends StatusInfo{

    private boolean avaliable;

    public boolean isAvaliable() {
        return avaliable;
    }

    public void setAvaliable(boolean avaliable) {
        this.avaliable = avaliable;
    }
    
}
