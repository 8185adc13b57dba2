/*
 * Send callback whose error and success handlers both do nothing; the activity reference is only
 * stored.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.presenter.activity.ConversationActivity;

import io.rong.imlib.RongIMClient;

public class SendMessageNoopCallback extends RongIMClient.SendMessageCallback {

	final ConversationActivity activity;
	
	public SendMessageNoopCallback(ConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
		
	}

	@Override
	public void onSuccess(Integer messageId) {
		
	}
}
