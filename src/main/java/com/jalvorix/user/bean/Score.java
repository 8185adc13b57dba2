package com.jalvorix.user.bean;

import java.util.List;

/**
 * Plain holder for a user's level data: the level number, the current balance and that level's
 * balance bounds, two icon URLs, and two lists of PrivilegeIcon for privileges owned and still to
 * come. Each value is set by its own setter, with no cross-checks between them.
 */
public class Score {

    /**
     <pre>
     {
     "levelIconUrl" : "https://www.baidu.com/img/etoubalevel_2014082308.jpg",
     "honorUrl" : "https://www.baidu.com/img/etoubalevel_2014082308.jpg",
     "balance" : 100000,
     "maxBalanceInCurrentLevel" : 100000,
     "minBalanceInCurrentLevel" : 10000,
     "level" : 3,
     "ownedPrivilegeIcons" : [ {
     "iconText" : "test1",
     "iconUrl" : "https://www.baidu.com/img/etoubalevel_2014082308.jpg"
     }, {
     "iconText" : "test2",
     "iconUrl" : "https://www.baidu.com/img/etoubalevel_2014082308.jpg"
     } ],
     "willOwnPrivilegeIcons" : [ {
     "iconText" : "test3",
     "iconUrl" : "https://www.baidu.com/img/etoubalevel_2014082308.jpg"
     }, {
     "iconText" : "test4",
     "iconUrl" : "https://www.baidu.com/img/etoubalevel_2014082308.jpg"
     } ]
     }
     </pre>
     */

    private String levelIconUrl;
    private String honorUrl;
    /**
     * Kept as int, so values past Integer.MAX_VALUE cannot be held; the sample above uses 100000,
     * well inside that range.
     */
    private int balance;
    /**
     * Nothing here enforces minBalanceInCurrentLevel ≤ balance ≤ maxBalanceInCurrentLevel; in the
     * sample above, balance 100000 equals the maximum, so the data can sit exactly on the upper
     * bound.
     */
    private int maxBalanceInCurrentLevel;
    private int minBalanceInCurrentLevel;
    /**
     * Primitive, so an unset level reads 0 rather than null.
     */
    private int level;
    /**
     * Both lists are null until set, and their getters return the stored references, so changes
     * made through a getter show up in this object.
     */
    private List<PrivilegeIcon> ownedPrivilegeIcons;
    private List<PrivilegeIcon> willOwnPrivilegeIcons;

    public int getBalance() {
        return balance;
    }

    public String getHonorUrl() {
        return honorUrl;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelIconUrl() {
        return levelIconUrl;
    }

    public int getMaxBalanceInCurrentLevel() {
        return maxBalanceInCurrentLevel;
    }

    public int getMinBalanceInCurrentLevel() {
        return minBalanceInCurrentLevel;
    }

    public List<PrivilegeIcon> getOwnedPrivilegeIcons() {
        return ownedPrivilegeIcons;
    }

    public List<PrivilegeIcon> getWillOwnPrivilegeIcons() {
        return willOwnPrivilegeIcons;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setHonorUrl(String honorUrl) {
        this.honorUrl = honorUrl;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelIconUrl(String levelIconUrl) {
        this.levelIconUrl = levelIconUrl;
    }

    public void setMaxBalanceInCurrentLevel(int maxBalanceInCurrentLevel) {
        this.maxBalanceInCurrentLevel = maxBalanceInCurrentLevel;
    }

    public void setMinBalanceInCurrentLevel(int minBalanceInCurrentLevel) {
        this.minBalanceInCurrentLevel = minBalanceInCurrentLevel;
    }

    public void setOwnedPrivilegeIcons(List<PrivilegeIcon> ownedPrivilegeIcons) {
        this.ownedPrivilegeIcons = ownedPrivilegeIcons;
    }

    public void setWillOwnPrivilegeIcons(List<PrivilegeIcon> willOwnPrivilegeIcons) {
        this.willOwnPrivilegeIcons = willOwnPrivilegeIcons;
    }
}
