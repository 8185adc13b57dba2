/*
 * Answer entity adding one token string to the status inherited from StatusInfo.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

public class LoginSmsCode extends StatusInfo {

    private String token;

    public String getToken() {
        return token;
    }
}
