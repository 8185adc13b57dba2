package cn.ab.xz.util;

import android.os.Handler;

/**
 * Hands the message intents that MessageBroadcastReceiver copies to a handler. While handler is
 * null, MessageDispatchTask drops them.
 */
class MessageHub {

    volatile Handler handler;
}
