/*
 * Stores the chat fee schedule from PaymentApi in ChatFeeHelper, then asks the helper to show its
 * low-balance hint. Start and failure do nothing.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatChatSalary;
import com.jalvorix.zchat.presenter.activity.ConversationActivity;

public class SalaryCallback implements PaymentApi.ChatSalaryCallback {
	
	final ConversationActivity.ChatFeeHelper state;
	
	public SalaryCallback(ConversationActivity.ChatFeeHelper state) {
		this.state = state;
	}
	
	@Override
	public void onFailure(ResponseException ex) {

	}

	public void handleSalary(ZChatChatSalary chatSalary) {
		ConversationActivity.ChatFeeHelper.setChatSalary(this.state, chatSalary);
        // Runs after the salary is stored, so the hint sees the new per-message fees.
        this.state.showLowBalanceHint();
	}
	
	@Override
	public void onSuccess(ZChatChatSalary data) {
		this.handleSalary(data);
	}

	@Override
	public void onStart() {
		
	}
}
