/*
 * StatusInfo response pairing a login Token with a LoginUser in friendInfo; both are independent
 * references, and each is null until its setter runs.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

public class LoginTVInfo extends StatusInfo{
    private Token loginInfo;
    private LoginUser friendInfo;
    
    public LoginUser getFriendInfo() {
        return friendInfo;
    }
    public Token getLoginInfo() {
        return loginInfo;
    }
    public void setFriendInfo(LoginUser friendInfo) {
        this.friendInfo = friendInfo;
    }
    public void setLoginInfo(Token loginInfo) {
        this.loginInfo = loginInfo;
    }
    
    

}
