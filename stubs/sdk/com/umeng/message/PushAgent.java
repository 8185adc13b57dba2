// Stand-in for the Umeng push SDK's agent and its push server: keeps the settings and the aliases bound to this device; a message arrives only when a test calls deliver(), as a broadcast to the app, whose receiver hands it to the agent's message handler.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {

    /** The broadcast that carries a push message into the app. */
    public static final String ACTION_MESSAGE = "com.umeng.message.action.MESSAGE";
    private static final String CHANNEL = "push";
    private static PushAgent instance;

    private Context context;
    private String appKey;
    private String messageSecret;
    private String messageChannel;
    private boolean enabled;
    /** The alias bound to this device, by alias type. */
    private final Map<String, String> aliases = new HashMap<String, String>();
    private int lastNotificationId;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        // The latest app's context shows the notifications.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void setAppkeyAndSecret(String appKey, String messageSecret) {
        this.appKey = appKey;
        this.messageSecret = messageSecret;
    }

    public void setMessageChannel(String channel) {
        this.messageChannel = channel;
    }

    public void enable() {
        enabled = true;
    }

    /** Binds the alias of this type to this device; refused until the agent is set up and enabled. */
    public synchronized boolean addAlias(String alias, String type) throws Exception {
        if (!enabled || appKey == null || alias == null || alias.isEmpty()) {
            return false;
        }
        aliases.put(type, alias);
        return true;
    }

    public synchronized boolean removeAlias(String alias, String type) throws Exception {
        if (alias == null || !alias.equals(aliases.get(type))) {
            return false;
        }
        aliases.remove(type);
        return true;
    }

    /**
     * The push server sends a notification message to the device bound to alias (of type): it
     * reaches the app as an ACTION_MESSAGE broadcast; the message handler then shows it in the
     * status bar, and tapping it starts open (the message's activity and its extras), or the
     * app's launch screen when open is null. Returns false when no device is bound to that alias.
     */
    public static boolean deliver(String alias, String type, String title, String text, Intent open) {
        PushAgent agent;
        synchronized (PushAgent.class) {
            agent = instance;
        }
        if (agent == null) {
            return false;
        }
        synchronized (agent) {
            if (!agent.enabled || alias == null || !alias.equals(agent.aliases.get(type))) {
                return false;
            }
        }
        agent.context.sendBroadcast(new Intent(ACTION_MESSAGE).setPackage(agent.context.getPackageName())
                .putExtra("title", title).putExtra("text", text).putExtra("open", open));
        return true;
    }

    /** Shows each message intent it is handed (msg.obj) as a status-bar notification. */
    public Handler getMessageHandler() {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Intent message = (Intent) msg.obj;
                show(message.getStringExtra("title"), message.getStringExtra("text"),
                        (Intent) message.getParcelableExtra("open"));
            }
        };
    }

    private void show(String title, String text, Intent open) {
        Intent intent = open != null ? new Intent(open)
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int id = ++lastNotificationId;
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(context, CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        manager.notify(id, notification);
    }
}
