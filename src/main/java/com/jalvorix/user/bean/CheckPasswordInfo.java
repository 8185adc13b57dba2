/*
 * Answer entity with the inherited status plus one correct flag, which is false unless set.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

public class CheckPasswordInfo extends StatusInfo {

    private boolean correct;

    public boolean isCorrect() {
        return correct;
    }
}
