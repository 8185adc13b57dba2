/*
 * One entry in a list of wheel winners: a nickname, an int reward ID, the reward value and time as
 * strings, and a display message. It has plain accessors and a toString listing every field.
 */
package com.jalvorix.mobao.android305.entity.lucky_wheel;

public class LuckyWheelList {

    private String nickname;
    private int rewardid;
    /**
     * Value and time stay strings with no parsing here, so any ordering or arithmetic on them has
     * to convert them first.
     */
    private String rewardvalue;
    private String rewardtime;
    /**
     * 描述奖品信息
     */
    private String rewardDisplayMessage;

    public String getNickname() {
        return nickname;
    }

    public String getRewardDisplayMessage() {
        return rewardDisplayMessage;
    }

    public int getRewardid() {
        return rewardid;
    }

    public String getRewardtime() {
        return rewardtime;
    }

    public String getRewardvalue() {
        return rewardvalue;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRewardDisplayMessage(String rewardDisplayMessage) {
        this.rewardDisplayMessage = rewardDisplayMessage;
    }

    public void setRewardid(int rewardid) {
        this.rewardid = rewardid;
    }

    public void setRewardtime(String rewardtime) {
        this.rewardtime = rewardtime;
    }

    public void setRewardvalue(String rewardvalue) {
        this.rewardvalue = rewardvalue;
    }

    @Override
    public String toString() {
        // Only rewardid is printed without quotes. An unset nickname shows as nickname='null',
        // because concatenation turns a null into the text null.
        return "LuckyWheelList{" +
                "nickname='" + nickname + '\'' +
                ", rewardid=" + rewardid +
                ", rewardvalue='" + rewardvalue + '\'' +
                ", rewardtime='" + rewardtime + '\'' +
                ", rewardDisplayMessage='" + rewardDisplayMessage + '\'' +
                '}';
    }
}
