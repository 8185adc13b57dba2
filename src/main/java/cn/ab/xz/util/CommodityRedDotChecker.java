/*
 * Sets the account-type red dot when the commodity list holds a numeric commodity id greater than
 * the cached commodity id. The ids are parsed and sorted, and only the largest is compared. Then
 * the cache is saved and observers are notified. Empty and error callbacks do nothing.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.market.Commodity;
import com.jalvorix.mobao.android305.entity.market.CommodityListInfo;
import com.jalvorix.mobao.android305.model.RedDotModel2;
import com.jalvorix.network.exception.ResponseException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CommodityRedDotChecker implements MarketRepository.CommodityListener {
  long startTime = System.currentTimeMillis();

  @Override
  public void onCommodityList(CommodityListInfo commodityListInfo) {
    if (commodityListInfo != null && commodityListInfo.getCommodityArray() != null) {

      List<Integer> productList = new ArrayList<Integer>();

      for (Commodity commodity : commodityListInfo.getCommodityArray()) {
        // Ids that fail to parse are dropped silently; for example "3", "x", "12" give [3, 12].
        try {
          productList.add(Integer.parseInt(commodity.getCommodityid()));
        } catch (Exception e) {
        }
      }
      // If every id failed to parse, the list stays empty and no comparison is made.
      if (productList.size() != 0) {

        Collections.sort(productList);

        LogUtil.debug("RedDotModel","productList=="+productList.toString());

        // After the ascending sort the last element is the maximum; with [3, 12] and a cached 10,
        // 12 > 10 turns the dot on.
        if (productList.get(productList.size() - 1) > RedDotModel2.redDotCache.getCommodityId()) {
          RedDotModel2.redDotCache.getMap().get(RedDotModel2.ACCOUNT_TYPE).setShow(true);
          RedDotModel2.setRedDotCache(RedDotModel2.redDotCache);
          RedDotModel2.notifyAllObservers();
        }
      }


    }
  }

  @Override
  public void onEmpty() {
  }

  @Override
  public void onError(ResponseException e) {

  }
}
