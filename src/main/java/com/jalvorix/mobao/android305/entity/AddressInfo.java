/*
 * Response type that adds a list of AddressEntity records, under addressInfo, to the status fields
 * inherited from StatusInfo.
 */
package com.jalvorix.mobao.android305.entity;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class AddressInfo extends StatusInfo {
    private List<AddressEntity> addressInfo;

    public List<AddressEntity> getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(List<AddressEntity> addressInfo) {
        this.addressInfo = addressInfo;
    }
}
