/*
 * Extends StatusInfo with a Commodity list, null until set; with no import, Commodity here
 * resolves within this market package.
 */
package com.jalvorix.mobao.android305.entity.market;

import com.jalvorix.network.bean.StatusInfo;
import java.util.List;

public class CommodityListInfo extends StatusInfo {

    private List<Commodity> commodityArray;

    public List<Commodity> getCommodityArray() {
        return commodityArray;
    }
}
