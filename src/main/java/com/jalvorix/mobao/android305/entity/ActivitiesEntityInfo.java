/*
 * Response type that adds a list of ActivitiesEntity results to the status fields it inherits from
 * StatusInfo.
 */
package com.jalvorix.mobao.android305.entity;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class ActivitiesEntityInfo extends StatusInfo {
    private List<ActivitiesEntity> results;

    public List<ActivitiesEntity> getResults() {
        return results;
    }

    public void setResults(List<ActivitiesEntity> results) {
        this.results = results;
    }
}
