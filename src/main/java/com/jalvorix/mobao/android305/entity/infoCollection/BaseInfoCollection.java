package com.jalvorix.mobao.android305.entity.infoCollection;

/**
 * Common part of a collected info record: the user it was collected for.
 */
public class BaseInfoCollection {

    private String userID;

    public BaseInfoCollection(String userID) {
        this.userID = userID;
    }
}
