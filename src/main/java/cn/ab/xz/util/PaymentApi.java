/*
 * Sends three payment requests: GETs for the chat salary and the common balance, and a POST that
 * pays for messages to another user. Each one builds parameters from the Context with ParamBuilder
 * and wraps the caller's typed callback in a DelegatingCallback. HttpClient then parses the reply
 * into the matching entity class.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.zchat.entity.ZChatChatSalary;
import com.jalvorix.zchat.entity.ZChatCommonBalance;
import com.jalvorix.zchat.entity.ZChatMessagePayment;

public class PaymentApi {

  /**
   * Each interface only fixes the SuccessCallback type parameter, so callers receive the matching
   * entity instead of an untyped result.
   */
  public interface CommonBalanceCallback extends SuccessCallback<ZChatCommonBalance> { }
  public interface MessagePaymentCallback extends SuccessCallback<ZChatMessagePayment> { }
  public interface ChatSalaryCallback extends SuccessCallback<ZChatChatSalary> { }

  public static void getChatSalary(Context context, ChatSalaryCallback callback) {
    final DelegatingCallback<ZChatChatSalary> delegate = new DelegatingCallback<ZChatChatSalary>(callback);
    final ParamBuilder builder = new ParamBuilder(context);
    HttpClient.get(
        ApiUrls.Endpoints.getChatSalaryUrl(),
        builder.getBean(), ZChatChatSalary.class, delegate
    );
  }

  public static void getCommonBalance(final Context context, final CommonBalanceCallback callback) {
    final DelegatingCallback delegate = new DelegatingCallback<ZChatCommonBalance>(callback);
    final ParamBuilder builder = new ParamBuilder(context);
    HttpClient.get(
        ApiUrls.Endpoints.getCommonBalanceUrl(),
        builder.getBean(), ZChatCommonBalance.class, delegate
    );
  }

  public static void sendMessagePayment(
      final Context context, final String toUserId,
      final int messageCount, final MessagePaymentCallback callback
  ) {
    final DelegatingCallback delegate = new DelegatingCallback<ZChatMessagePayment>(callback);
    final ParamBuilder builder = new ParamBuilder(context);
    // channelId is always the fixed string "5". messageCount is passed as an int, unlike the
    // string parameters around it.
    builder.addParam("toUserId", toUserId)
        .addParam("channelId", "5")
        .addParam("messageCount", messageCount);
    HttpClient.post(
        ApiUrls.Endpoints.getMessagePaymentUrl(),
        builder.getBean(), ZChatMessagePayment.class, delegate
    );
  }
}
