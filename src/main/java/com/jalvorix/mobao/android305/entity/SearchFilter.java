/*
 * Holds three lists of filter options and defines one nested type for each, plus OrderCondition
 * with orderField and orderType strings. Each of the three condition types has a static
 * isDeprecated that accepts null and reports true for it, so list entries can be tested without a
 * separate null check. PriceCondition alone has setters, for its bounds; all other values are
 * read-only.
 */
package com.jalvorix.mobao.android305.entity;

import java.util.List;

/**
 * The choices a search can be narrowed by, as the search endpoint sends them. A condition that is
 * deprecated (or absent) narrows nothing.
 */
public class SearchFilter {

    /**
     * Each list is null until set, which is distinct from an empty list.
     */
    private List<CommodityTypeCondition> commodityTypeArray;
    private List<PriceCondition> priceArray;
    private List<TagCondition> tagArray;

    public List<CommodityTypeCondition> getCommodityTypeArray() {
        return commodityTypeArray;
    }

    public List<PriceCondition> getPriceArray() {
        return priceArray;
    }

    public List<TagCondition> getTagArray() {
        return tagArray;
    }

    public static class CommodityTypeCondition {
        private int commodityType;
        private String commodityTypeName;
        private boolean deprecated;

        /**
         * Null gives true, and a condition whose deprecated flag is false gives false, so
         * filtering with it also drops null entries.
         */
        public static boolean isDeprecated(CommodityTypeCondition condition) {
            return condition == null || condition.deprecated;
        }

        public int getCommodityType() {
            return commodityType;
        }

        public String getCommodityTypeName() {
            return commodityTypeName;
        }
    }

    public static class PriceCondition {
        private String name;
        /**
         * Whole-number bounds; the setters below let the range change on an existing instance.
         */
        private int minPrice;
        private int maxPrice;
        private boolean deprecated;

        public static boolean isDeprecated(PriceCondition condition) {
            return condition == null || condition.deprecated;
        }

        public String getName() {
            return name;
        }

        public int getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(int minPrice) {
            this.minPrice = minPrice;
        }

        public int getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(int maxPrice) {
            this.maxPrice = maxPrice;
        }
    }

    public static class TagCondition {
        private String tagId;
        private String tagName;
        private boolean deprecated;

        public static boolean isDeprecated(TagCondition condition) {
            return condition == null || condition.deprecated;
        }

        public String getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }
    }

    /**
     * Has no deprecated flag and no isDeprecated, and SearchFilter holds no list of it.
     */
    public static class OrderCondition {
        private String orderField;
        private String orderType;

        public String getOrderField() {
            return orderField;
        }

        public String getOrderType() {
            return orderType;
        }
    }
}
