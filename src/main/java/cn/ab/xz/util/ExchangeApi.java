/*
 * Sends the two exchange requests: a POST for order records with optional time and status filters,
 * and a GET for the balance. The records call wraps the caller's callback in a DelegatingCallback,
 * while the balance call uses an ExchangeBalanceCallback that casts the response before passing it
 * on; HttpClient parses each reply into the given entity class.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.zchat.entity.ZChatExchangeBalanceInfo;
import com.jalvorix.zchat.entity.ZChatExchangeRecord;

public class ExchangeApi {
  public interface ExchangeRecordCallback extends SuccessCallback<ZChatExchangeRecord> {
  }

  public static void getExchangeRecords(final Context context, final String startTime, final String endTime, final String orderStatus, final ExchangeRecordCallback callback) {
    final DelegatingCallback delegate = new DelegatingCallback<ZChatExchangeRecord>(callback);
    final SecondaryParamBuilder builder = new SecondaryParamBuilder(context);
    // A null argument adds no parameter at all rather than an empty one.
    if (startTime != null) builder.addParam("startTime", startTime);
    if (endTime != null) builder.addParam("endTime", endTime);
    if (orderStatus != null) builder.addParam("orderStatus", orderStatus);
    HttpClient.post(
        ApiUrls.Endpoints.getUserOrdersInZchatUrl(),
        builder.getBean(),
        ZChatExchangeRecord.class,
        delegate
    );
  }

  public static void getExchangeBalance(final SuccessCallback callback) {
    final ExchangeBalanceCallback balanceCallback = new ExchangeBalanceCallback(callback);
    // Takes the global ZChatGlobals.context because this method has no Context argument.
    final ParamBuilder builder = new ParamBuilder(ZChatGlobals.context);
    HttpClient.get(
        ApiUrls.Endpoints.getBalanceUrl(),
        builder.getBean(),
        ZChatExchangeBalanceInfo.class,
        balanceCallback
    );
  }

}
