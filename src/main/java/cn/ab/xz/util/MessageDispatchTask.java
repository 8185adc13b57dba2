/*
 * Delivers one copied broadcast Intent to the hub's handler as Message.obj, with what left at its
 * default of 0. If the handler is null, the intent is dropped.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.os.Message;

class MessageDispatchTask implements Runnable {

    final MessageBroadcastReceiver receiver;

    final Intent payload;

    MessageDispatchTask(MessageBroadcastReceiver receiver, Intent payload) {
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (receiver.messageHub.handler != null) {
            Message msg = receiver.messageHub.handler.obtainMessage();
            // The handler field is read again at each use, so a handler cleared after the first
            // check stops the send.
            if (msg != null && receiver.messageHub.handler != null) {
                msg.obj = payload;
                receiver.messageHub.handler.sendMessage(msg);
            }
        }
    }
}
