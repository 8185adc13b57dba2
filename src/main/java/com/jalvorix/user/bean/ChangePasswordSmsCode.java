/*
 * Answer entity carrying the inherited status plus one succeed flag.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

public class ChangePasswordSmsCode extends StatusInfo {

    private boolean succeed;

    public boolean isSucceed() {
        return succeed;
    }
}
