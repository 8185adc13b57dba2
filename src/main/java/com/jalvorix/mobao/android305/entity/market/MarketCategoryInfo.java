/*
 * Extends StatusInfo with a list of nested Category entries, each a read-only pair of string id
 * and name.
 */
package com.jalvorix.mobao.android305.entity.market;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

/**
 * The market's categories, in the order the pager shows them.
 */
public class MarketCategoryInfo extends StatusInfo {

    /**
     * Null until set; nothing here sorts it, so order is the list's own.
     */
    private List<Category> categoryList;

    public List<Category> getCategoryList() {
        return categoryList;
    }

    public static class Category {

        private String categoryId;
        private String categoryName;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
