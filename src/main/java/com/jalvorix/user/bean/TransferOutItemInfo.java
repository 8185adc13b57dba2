/*
 * StatusInfo response wrapping a list of TransferOutItem entries, returned as the stored reference
 * and null until set.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class TransferOutItemInfo extends StatusInfo{

    private List<TransferOutItem> list;

    public List<TransferOutItem> getList() {
        return list;
    }

    public void setList(List<TransferOutItem> list) {
        this.list = list;
    }
}
