/*
 * Extends StatusInfo with details, a package-private list of SpectacularInfoEntity articles
 * exposed through a plain getter and setter.
 */
package com.jalvorix.mobao.android305.entity.spectacular;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class SpectacularEntity extends StatusInfo {

    List<SpectacularInfoEntity> details;

    public List<SpectacularInfoEntity> getDetails() {
        return details;
    }

    public void setDetails(List<SpectacularInfoEntity> details) {
        this.details = details;
    }


}
