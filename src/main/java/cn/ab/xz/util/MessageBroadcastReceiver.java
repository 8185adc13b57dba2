/*
 * Receives broadcasts and passes a copy of each to TaskExecutor as a MessageDispatchTask, which
 * posts it to the hub's handler. The copy is a fresh Intent. It takes any ordered-broadcast result
 * extras first, then the incoming extras, package and action.
 */
package cn.ab.xz.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

/**
 * Copies a received broadcast into a new intent and hands it to the message hub.
 */
class MessageBroadcastReceiver extends BroadcastReceiver {

    final MessageHub messageHub;

    MessageBroadcastReceiver(MessageHub messageHub) {
        this.messageHub = messageHub;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            Intent dispatchIntent = new Intent();
            // Result extras exist only for ordered broadcasts; getResultExtras(true) creates an
            // empty bundle when none was set.
            if (isOrderedBroadcast()) {
                Bundle resultExtras = getResultExtras(true);
                if (resultExtras != null) {
                    dispatchIntent.putExtras(resultExtras);
                    // Clearing the result extras after copying them means later receivers in the
                    // ordered chain no longer see them.
                    setResultExtras(null);
                }
            }
            // Incoming extras are added after the result extras, so on a shared key the intent's
            // own value wins.
            if (intent.getExtras() != null) {
                dispatchIntent.putExtras(intent.getExtras());
            }
            String packageName = intent.getPackage();
            if (!TextUtils.isEmpty(packageName)) {
                dispatchIntent.setPackage(packageName);
            }
            if (!TextUtils.isEmpty(intent.getAction())) {
                dispatchIntent.setAction(intent.getAction());
            }

            TaskExecutor.execute(new MessageDispatchTask(this, dispatchIntent));
        } catch (Throwable throwable) {
            Log.d("AbsMessage", "taskBroadcastReceiver onReceive error=" + throwable);
        }
    }
}
