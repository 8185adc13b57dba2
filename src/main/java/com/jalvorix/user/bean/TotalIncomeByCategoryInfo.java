/*
 * StatusInfo response holding a list of TotalIncomeByCategory results, kept and returned as the
 * same list reference, null until set.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class TotalIncomeByCategoryInfo extends StatusInfo{

    private List<TotalIncomeByCategory> results;

    public List<TotalIncomeByCategory> getResults() {
        return results;
    }

    public void setResults(List<TotalIncomeByCategory> results) {
        this.results = results;
    }

}
