/*
 * Serializable, read-only record of one group: groupId, owner, ownerName, ownerHeadUrl and endTime
 * strings, an int status, and needed and joined people counts.
 */
package com.jalvorix.mobao.android305.entity.newmall;

import java.io.Serializable;

public class CommodityDetailGroupMsgItem implements Serializable {

    private String groupId;
    private String owner;
    private String ownerName;
    private String ownerHeadUrl;
    private int status;
    /**
     * Stored apart from joinPeopleNum; nothing here checks one against the other or derives a
     * remainder.
     */
    private int needPeopleNum;
    private int joinPeopleNum;
    private String endTime;

    public String getGroupId() {
        return groupId;
    }

    public String getOwner() {
        return owner;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerHeadUrl() {
        return ownerHeadUrl;
    }

    public int getStatus() {
        return status;
    }

    public int getNeedPeopleNum() {
        return needPeopleNum;
    }

    public int getJoinPeopleNum() {
        return joinPeopleNum;
    }

    public String getEndTime() {
        return endTime;
    }
}
