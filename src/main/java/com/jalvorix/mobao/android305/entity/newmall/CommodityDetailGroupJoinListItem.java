/*
 * Read-only holder of a single userId string, null until set.
 */
package com.jalvorix.mobao.android305.entity.newmall;

public class CommodityDetailGroupJoinListItem {

    private String userId;

    public String getUserId() {
        return userId;
    }
}
