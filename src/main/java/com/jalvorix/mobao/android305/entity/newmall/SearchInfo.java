/*
 * Extends StatusInfo with a commodity list and a page size preset to 30.
 */
package com.jalvorix.mobao.android305.entity.newmall;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class SearchInfo extends StatusInfo{

    public int pageSize = 30;

    public List<Commodity> commodityArray;

}
