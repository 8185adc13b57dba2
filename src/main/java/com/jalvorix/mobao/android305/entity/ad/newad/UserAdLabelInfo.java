/*
 * Extends StatusInfo with a tag string and an int userVal; userVal reads 0 and tag null until
 * their setters run.
 */
package com.jalvorix.mobao.android305.entity.ad.newad;

import com.jalvorix.network.bean.StatusInfo;

public class UserAdLabelInfo extends StatusInfo{

    private String tag;
    private int userVal;

    public String getTag() {
        return tag;
    }

    public int getUserVal() {
        return userVal;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUserVal(int userVal) {
        this.userVal = userVal;
    }
}
