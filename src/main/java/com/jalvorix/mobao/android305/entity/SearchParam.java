/*
 * Carries a search query, a page index and up to four optional SearchFilter conditions, set
 * through chained setters that each return this. toJSONStr turns these into a JSON string and adds
 * each optional part only when it applies. hashCode and equals both work on that string, so two
 * params match when they serialize identically.
 */
package com.jalvorix.mobao.android305.entity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索条件参数
 *
 */
public class SearchParam {
  private String searchContent;
  private int pageIndex;

  private SearchFilter.OrderCondition orderCondition;
  private SearchFilter.CommodityTypeCondition typeCondition;
  private SearchFilter.PriceCondition priceCondition;
  private SearchFilter.TagCondition tagCondition;

  /**
   * Only the query and page are set here; the four condition fields start null, and toJSONStr
   * skips orderCondition while it is null.
   */
  public SearchParam(String searchContent, int pageIndex) {
    this.searchContent = searchContent;
    this.pageIndex = pageIndex;
  }

  public String getSearchContent() {
    return searchContent;
  }

  public SearchParam setSearchContent(String searchContent) {
    this.searchContent = searchContent;
    return this;
  }

  public int getPageIndex() {
    return pageIndex;
  }

  public SearchParam setPageIndex(int pageIndex) {
    this.pageIndex = pageIndex;
    return this;
  }

  public SearchFilter.OrderCondition getOrderCondition() {
    return orderCondition;
  }

  public SearchParam setOrderCondition(SearchFilter.OrderCondition orderCondition) {
    this.orderCondition = orderCondition;
    return this;
  }

  public SearchFilter.CommodityTypeCondition getTypeCondition() {
    return typeCondition;
  }

  public SearchParam setTypeCondition(SearchFilter.CommodityTypeCondition typeCondition) {
    this.typeCondition = typeCondition;
    return this;
  }

  public SearchFilter.PriceCondition getPriceCondition() {
    return priceCondition;
  }

  public SearchParam setPriceCondition(SearchFilter.PriceCondition priceCondition) {
    this.priceCondition = priceCondition;
    return this;
  }

  public SearchFilter.TagCondition getTagCondition() {
    return tagCondition;
  }

  public SearchParam setTagCondition(SearchFilter.TagCondition tagCondition) {
    this.tagCondition = tagCondition;
    return this;
  }

  /**
   * True only when the type, price and tag conditions all count as deprecated under SearchFilter.
   * orderCondition is not checked, so a sort order on its own does not count as a filter.
   */
  public boolean isNoFilter() {
    return SearchFilter.CommodityTypeCondition.isDeprecated(typeCondition)
        && SearchFilter.PriceCondition.isDeprecated(priceCondition)
        && SearchFilter.TagCondition.isDeprecated(tagCondition);
  }

  public String toJSONStr() {
    // Stays empty if any put throws, so a caught exception yields an empty string rather than
    // partial JSON.
    String jsonStr = "";
    try {
      JSONObject searchParams = new JSONObject();
      /* must */
      searchParams.put("searchContent", searchContent);
      searchParams.put("pageIndex", pageIndex);

      /* optional */
      if (orderCondition != null) {
        // Order field and order type are written together, and only when an order condition is
        // present.
        searchParams.put("orderField", orderCondition.getOrderField());
        searchParams.put("orderType", orderCondition.getOrderType());
      }

      if (!SearchFilter.CommodityTypeCondition.isDeprecated(typeCondition)) {
        JSONArray commodityTypeArray = new JSONArray();
        // A single commodity type is sent, wrapped in a one-element array under
        // commodityTypeArray.
        commodityTypeArray.put(typeCondition.getCommodityType());
        searchParams.put("commodityTypeArray", commodityTypeArray);
      }

      if (!SearchFilter.PriceCondition.isDeprecated(priceCondition)) {
        // Bounds of zero or less are left out, so a condition of min 0 and max 100 writes only
        // maxPrice 100.
        if (priceCondition.getMinPrice() > 0) {
          searchParams.put("minPrice", priceCondition.getMinPrice());
        }
        if (priceCondition.getMaxPrice() > 0) {
          searchParams.put("maxPrice", priceCondition.getMaxPrice());
        }
      }

      if (!SearchFilter.TagCondition.isDeprecated(tagCondition)) {
        JSONArray tagIdArray = new JSONArray();
        // Like the commodity type, the one tag id goes into a one-element array under tagIdArray.
        tagIdArray.put(tagCondition.getTagId());
        searchParams.put("tagIdArray", tagIdArray);
      }
      jsonStr = searchParams.toString();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return jsonStr;
  }

  @Override
  public int hashCode() {
    // Rebuilds the JSON string on every call and hashes it, which matches the string that equals
    // compares.
    return toJSONStr().hashCode();
  }

  @Override
  public boolean equals(Object o) {
    boolean isEquals = false;
    // null and non-SearchParam objects are never equal; otherwise both sides are serialized and
    // compared as strings, so params with identical fields match.
    if (o != null && o instanceof SearchParam) {
      SearchParam param = (SearchParam) o;
      isEquals = toJSONStr().equals(param.toJSONStr());
    }

    return isEquals;
  }
}
