/*
 * Holds the result of stopping the lucky wheel: two ints, the order ID, a title and a description.
 * It has plain accessors and a toString that prints every field in one line.
 */
package com.jalvorix.mobao.android305.entity.lucky_wheel;

public class LuckyWheelGetStopPosition {

    /**
     * Both int fields default to 0 when never set, so 0 can't be told apart from a missing value
     * here.
     */
    private int alonewheelvalue;
    private int rewardid;
    private String luckywheelorderid;
    private String title;
    private String desc;

    public int getAlonewheelvalue() {
        return alonewheelvalue;
    }

    public String getDesc() {
        return desc;
    }



    public String getLuckywheelorderid() {
        return luckywheelorderid;
    }



    public int getRewardid() {
        return rewardid;
    }



    public String getTitle() {
        return title;
    }



    public void setAlonewheelvalue(int alonewheelvalue) {
        this.alonewheelvalue = alonewheelvalue;
    }



    public void setDesc(String desc) {
        this.desc = desc;
    }



    public void setLuckywheelorderid(String luckywheelorderid) {
        this.luckywheelorderid = luckywheelorderid;
    }



    public void setRewardid(int rewardid) {
        this.rewardid = rewardid;
    }



    public void setTitle(String title) {
        this.title = title;
    }



    @Override

    public String toString() {
        // Strings are wrapped in single quotes and ints are not. For example, alonewheelvalue 3,
        // rewardid 7 and an unset title give "LuckyWheelGetStopPosition{alonewheelvalue=3,
        // rewardid=7, ..., title='null', ...}", because string concatenation prints null as the
        // text null.
        return "LuckyWheelGetStopPosition{" +
                "alonewheelvalue=" + alonewheelvalue +
                ", rewardid=" + rewardid +
                ", luckywheelorderid='" + luckywheelorderid + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
