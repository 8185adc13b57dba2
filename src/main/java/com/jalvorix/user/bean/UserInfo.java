/*
 * StatusInfo response wrapping one UserInfoObject, null until set and returned as stored.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

public class UserInfo extends StatusInfo{

    private UserInfoObject user;
    public UserInfoObject getUser() {
        return user;
    }
    public void setUser(UserInfoObject user) {
        this.user = user;
    }
}
