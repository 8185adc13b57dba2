/*
 * Plain holder for one dated income group: two date strings, per-category amounts, a total and the
 * underlying IncomeEntity list, with no StatusInfo parent.
 */
package com.jalvorix.user.bean;

import com.jalvorix.mobao.android305.entity.IncomeEntity;

import java.util.List;
import java.util.Map;

public class IncomeHistoryCategory {
    /**
     * dateLine and standardDate are both raw strings, and neither is parsed here.
     */
    private String dateLine;
    private String standardDate;
    private Map<String, Double> categoryIncomeMap;
    /**
     * Stored independently of categoryIncomeMap and income, and no setter recomputes it, so
     * keeping the sum consistent with the map or the list is up to whoever fills this object.
     */
    private double total;
    private List<IncomeEntity> income;
    
    public Map<String, Double> getCategoryIncomeMap() {
        return categoryIncomeMap;
    }
    public String getDateLine() {
        return dateLine;
    }
    public List<IncomeEntity> getIncome() {
        return income;
    }
    public String getStandardDate() {
        return standardDate;
    }
    public double getTotal() {
        return total;
    }
    public void setCategoryIncomeMap(Map<String, Double> categoryIncomeMap) {
        this.categoryIncomeMap = categoryIncomeMap;
    }
    public void setDateLine(String dateLine) {
        this.dateLine = dateLine;
    }
    public void setIncome(List<IncomeEntity> income) {
        this.income = income;
    }
    public void setStandardDate(String standardDate) {
        this.standardDate = standardDate;
    }
    public void setTotal(double total) {
        this.total = total;
    }
}
