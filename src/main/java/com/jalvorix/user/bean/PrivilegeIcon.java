package com.jalvorix.user.bean;

/**
 * One privilege of a grade, described by an HTML snippet.
 */
public class PrivilegeIcon {

    private String desc;

    public String getDesc() {
        return desc;
    }
}
