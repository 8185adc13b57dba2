/*
 * Extends StatusInfo with a list of GroupCardItem orders that starts empty rather than null.
 */
package com.jalvorix.mobao.android305.entity.newmall.shopping;

import com.jalvorix.network.bean.StatusInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupCardListInfo extends StatusInfo {

    public List<GroupCardItem> ordersInfo = new ArrayList<>();

}
