/*
 * Status response carrying the user id linked to a fast-login verification code.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

public class FastLoginVerifyCode extends StatusInfo {
    public String userId;
    public boolean lastRegisterTheSameDevice;//当前设备上次登录用户与本机验证码的关联用户是否一致。
}
