/*
 * Profile data kept as strings, plus a list of RongyunToken in rytokenlist. Only nickname,
 * headUrl, birthday, sex and area have setters, so callers can change those in place. mobileNo,
 * invitatecode and rytokenlist can only be read from outside the class.
 */
package com.jalvorix.user.bean;

import java.util.List;

public class UserInfoObject {

    private String mobileNo;
    private String nickname;
    private String headUrl;
    private String birthday;
    private String sex;
    private String area;
    private String invitatecode;
    private List<RongyunToken> rytokenlist;

    public String getMobileNo() {
        return mobileNo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getInvitatecode() {
        return invitatecode;
    }

    /**
     * The getter hands out this list itself rather than a copy, so changes made through it change
     * this object.
     */
    public List<RongyunToken> getRytokenlist() {
        return rytokenlist;
    }
}
