/*
 * Settles the per-message charge for a batch of count messages against the ChatFeeHelper state.
 * Each outcome clears the sending flag. A failure, a reply whose status is not ok, or a reply
 * after the activity stops adds count back to the pending count. A successful ok reply subtracts
 * the pending cost from the cached balance: coins when they cover all of it, otherwise diamonds.
 * onStart also clears sending and adds count back.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatCoinDiamandBalance;
import com.jalvorix.zchat.entity.ZChatMessagePayment;
import com.jalvorix.zchat.entity.ZChatMessagePaymentInfo;
import com.jalvorix.zchat.entity.ZChatMsgFee;
import com.jalvorix.zchat.presenter.activity.ConversationActivity;

public class MessagePaymentCallback implements PaymentApi.MessagePaymentCallback {
	
	final ConversationActivity.ChatFeeHelper state;
	/**
	 * Number of messages this charge covers; it is added back to pending whenever the charge is
	 * not applied.
	 */
	final int count;

	public MessagePaymentCallback(
			ConversationActivity.ChatFeeHelper state, int count) {
		this.state = state;
		this.count = count;
	}
	
	@Override
	public void onFailure(ResponseException ex) {
    	ConversationActivity.ChatFeeHelper.setSending(this.state, false);
    	// 扣费失败，此次发送无效
    	ConversationActivity.ChatFeeHelper.setPendingCount(
    			this.state, ConversationActivity.ChatFeeHelper.getPendingCount(this.state) + count);
        if (this.state.activity.isActivityRunning()) {
        	// Payment info is cleared and the server's description is shown only while the
        	// activity runs; the pending count is restored either way.
        	ConversationActivity.ChatFeeHelper.setPaymentInfo(this.state, (ZChatMessagePaymentInfo) null);
            DialogUtil.alert(this.state.activity, ex.getDesc());
        }
	}
	
	public void handlePayment(ZChatMessagePayment msgPayment) {
		// Payment info is stored before the running check, so it is kept even after the activity
		// stops.
		ConversationActivity.ChatFeeHelper.setPaymentInfo(this.state, msgPayment.getMessagePaymentInfo());
    	ConversationActivity.ChatFeeHelper.setSending(this.state, false);
        if (this.state.activity.isActivityRunning()) {
        	// A null payment info, or any status other than the exact string "ok", counts as a
        	// failed charge.
        	if (
        			ConversationActivity.ChatFeeHelper.getPaymentInfo(this.state) == null
        			|| !"ok".equals(ConversationActivity.ChatFeeHelper.getPaymentInfo(this.state).getStatus())) {
				// 扣费失败，此次发送无效
		    	ConversationActivity.ChatFeeHelper.setPendingCount(
		    			this.state, ConversationActivity.ChatFeeHelper.getPendingCount(this.state) + count);
			} else {
        		LogUtil.error(ConversationActivity.getLogTag(), "发送消息扣费成功");
        		// The common balance and the chat salary must already be set (by BalanceCallback
        		// and SalaryCallback), since both are dereferenced here without a check.
        		ZChatCoinDiamandBalance balance = ConversationActivity.ChatFeeHelper.getCommonBalance(this.state).getBalance();
        		ZChatMsgFee fee = ConversationActivity.ChatFeeHelper.getChatSalary(this.state).getChatSalary();
    			// Each currency is all or nothing. With 3 pending and 10 coins per message, a coin
    			// balance of 30 pays 30 coins. A balance of 29 leaves coins untouched and takes 3
    			// times the diamond cost from diamonds. The diamond side is not checked and can go
    			// below zero.
    			if (balance.getCoinsBalance() >= ConversationActivity.ChatFeeHelper.getPendingCount(this.state) * fee.getCoinsCostPerMsg()) {
    				balance.setCoinsBalance(
        					balance.getCoinsBalance() 
        					- ConversationActivity.ChatFeeHelper.getPendingCount(this.state) * fee.getCoinsCostPerMsg());
    			} else {
    				balance.setDiamondsBalance(
        					balance.getDiamondsBalance() 
        					- ConversationActivity.ChatFeeHelper.getPendingCount(this.state) * fee.getDiamondsCostPerMsg());
    			}
    			LogUtil.error(ConversationActivity.getLogTag(), 
        				"扣费成功，金币余额：" + balance.getCoinsBalance() + "， 砖石余额：" + balance.getDiamondsBalance());
        	}
        } else {
        	// When the activity has stopped, the charge is not applied to the local balance and
        	// count goes back to pending.
        	ConversationActivity.ChatFeeHelper.setPendingCount(
        			this.state, ConversationActivity.ChatFeeHelper.getPendingCount(this.state) + count);
        }
	}
	
	@Override
	public void onSuccess(ZChatMessagePayment data) {
		this.handlePayment(data);
	}

	@Override
	public void onStart() {
		ConversationActivity.ChatFeeHelper.setSending(this.state, false);
    	// 扣费失败，此次发送无效
    	ConversationActivity.ChatFeeHelper.setPendingCount(
    			this.state, ConversationActivity.ChatFeeHelper.getPendingCount(this.state) + count);
	}
}
