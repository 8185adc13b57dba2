/*
 * Receives the common balance from PaymentApi and stores it in the shared ChatFeeHelper. Start and
 * failure do nothing, so a failed fetch leaves any earlier balance in place.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatCommonBalance;
import com.jalvorix.zchat.presenter.activity.ConversationActivity;

public class BalanceCallback implements PaymentApi.CommonBalanceCallback {
	
	final ConversationActivity.ChatFeeHelper state;
	
	public BalanceCallback(ConversationActivity.ChatFeeHelper state) {
		this.state = state;
	}
	
	@Override
	public void onFailure(ResponseException ex) {

	}
	
	/**
	 * Replaces the stored balance; MessagePaymentCallback later reads this object and edits it in
	 * place.
	 */
	public void handleBalance(ZChatCommonBalance commonBalance) {
		ConversationActivity.ChatFeeHelper.setCommonBalance(this.state, commonBalance);
	}
	
	@Override
	public void onSuccess(ZChatCommonBalance data) {
		this.handleBalance(data);
	}
	@Override
	public void onStart() {
		
	}
}
