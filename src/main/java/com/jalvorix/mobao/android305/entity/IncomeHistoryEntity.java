/*
 * Serializable record with public fields: an amount, a date string, a list of Income entries, and
 * a map from string keys to double amounts.
 */
package com.jalvorix.mobao.android305.entity;

import com.jalvorix.user.bean.Income;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class IncomeHistoryEntity implements Serializable {
    public double money;
    public String date;
    public List<Income> incomes;
    public Map<String, Double> categoryIncomeMap;
}
