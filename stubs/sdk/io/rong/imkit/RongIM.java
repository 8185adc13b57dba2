// Stand-in for the IM SDK's kit entry point: hands on to the stand-in RongIMClient.
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

/**
 * getInstance() is null until init; getRongIMClient() is null until connect and again after
 * logout.
 */
public class RongIM {

	private static RongIM instance;

	private RongIMClient client;

	private RongIM() {
	}

	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new RongIM();
		}
	}

	public static RongIM getInstance() {
		return instance;
	}

	public static void connect(String token, RongIMClient.ConnectCallback callback) {
		RongIMClient client = RongIMClient.getInstance();
		if (instance != null) {
			instance.client = client;
		}
		client.connect(token, callback);
	}

	public static void registerMessageType(Class<? extends MessageContent> type) {
		RongIMClient.registerMessageType(type);
	}

	public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
		RongIMClient.setOnReceiveMessageListener(listener);
	}

	public RongIMClient getRongIMClient() {
		return client;
	}

	public void logout() {
		if (client != null) {
			client.logout();
			client = null;
		}
	}
}
