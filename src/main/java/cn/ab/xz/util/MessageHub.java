package cn.ab.xz.util;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

/**
 * Hands the message intents that MessageBroadcastReceiver copies to a handler. While handler is
 * null, MessageDispatchTask drops them.
 */
class MessageHub {

    volatile Handler handler;

    private static MessageHub current;

    private Context context;

    /**
     * Hands the broadcasts of action sent in this app to handler. The receiver is registered once
     * per application context; a later call only replaces the handler.
     */
    static synchronized void listen(Context context, String action, Handler handler) {
        if (current == null || current.context != context) {
            current = new MessageHub();
            current.context = context;
            MessageBroadcastReceiver receiver = new MessageBroadcastReceiver(current);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, new IntentFilter(action));
            }
        }
        current.handler = handler;
    }
}
