/*
 * Builds and sends the two prepay requests, one to create a prepay and one to query an existing
 * order. Each request puts an X-TOKEN header and its query parameters into an InputBean. It then
 * hands the bean to HttpClient.request with PrepayResp as the response type, along with a callback
 * that forwards results to the caller's listener.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.wxResponse.PrepayResp;
import com.jalvorix.network.bean.InputBean;

public class PrepayHelper {

  public static void createPrepay(String userId, String serialNo, int count, String addressId, PrepayCreateListener createListener) {
    InputBean bean = new InputBean();
    bean.addHeader("X-TOKEN", "YOUR_X_TOKEN");
    bean.putQueryParam("userid", userId);
    bean.putQueryParam("serialno", serialNo);
    bean.putQueryParam("count", count);
    bean.putQueryParam("addressid", addressId);
    HttpClient.request(ApiUrls.Endpoints.getWeixinPrepayUrl(), bean, PrepayResp.class, new PrepayCreateCallback(createListener));
  }

  /**
   * Works like createPrepay but identifies an existing order by orderId and routes the results
   * through PrepayQueryCallback.
   */
  public static void queryPrepay(String userId, String orderId, PrepayQueryListener queryListener) {
    InputBean bean = new InputBean();
    bean.addHeader("X-TOKEN", "YOUR_X_TOKEN");
    bean.putQueryParam("userid", userId);
    bean.putQueryParam("orderid", orderId);
    HttpClient.request(ApiUrls.Endpoints.getWeixinPrepayForOrderUrl(), bean, PrepayResp.class, new PrepayQueryCallback(queryListener));
  }

  /**
   * onPrepayError receives text of the form "code--description", built by the callback from the
   * exception.
   */
  public interface PrepayCreateListener {
    void onPrepayResult(PrepayResp entity);

    void onPrepayError(String prompt);
  }

  public interface PrepayQueryListener {
    void onPrepayResult(PrepayResp entity);

    void onPrepayError(String prompt);
  }
}
