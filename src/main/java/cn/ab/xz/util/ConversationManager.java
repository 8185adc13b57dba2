package cn.ab.xz.util;

import android.content.Context;
import android.content.SharedPreferences;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Tells the chat red dot listeners about the unread total that UnreadCountManager counts, and
 * keeps the time the message screens were last read. Listeners are held weakly.
 */
public class ConversationManager {

    public interface RedDotListener {
        void onRedDotChanged(int num, boolean hidden);
    }

    private static final String PREFS_NAME = "zchat_conversation";
    private static final String KEY_LAST_READ_TIME = "last_read_time";

    private static ConversationManager instance;

    private final Context context;
    private final List<WeakReference<RedDotListener>> listeners = new ArrayList<>();

    private ConversationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ConversationManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConversationManager(context);
        }
        return instance;
    }

    /**
     * The listener hears the current total as soon as it has been recounted.
     */
    public void addListener(RedDotListener listener) {
        synchronized (listeners) {
            listeners.add(new WeakReference<>(listener));
        }
        UnreadCountManager.refreshUnreadCount();
    }

    public void removeListener(RedDotListener listener) {
        synchronized (listeners) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                if (listeners.get(i).get() == listener) {
                    listeners.remove(i);
                }
            }
        }
    }

    public static void onUnreadCountChanged(int total) {
        if (instance == null) {
            return;
        }
        List<RedDotListener> alive = new ArrayList<>();
        synchronized (instance.listeners) {
            for (int i = instance.listeners.size() - 1; i >= 0; i--) {
                RedDotListener listener = instance.listeners.get(i).get();
                if (listener == null) {
                    instance.listeners.remove(i);
                } else {
                    alive.add(listener);
                }
            }
        }
        for (RedDotListener listener : alive) {
            listener.onRedDotChanged(total, total <= 0);
        }
    }

    private static SharedPreferences prefs() {
        Context context = instance != null ? instance.context : ZChatGlobals.context;
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Messages received at or before this time count as seen; 0 when nothing was read yet.
     */
    public static long getLastReadTime() {
        SharedPreferences prefs = prefs();
        return prefs == null ? 0 : prefs.getLong(KEY_LAST_READ_TIME, 0);
    }

    /**
     * Records now as the last read time and marks every private conversation read.
     */
    public static void markAllRead() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putLong(KEY_LAST_READ_TIME, System.currentTimeMillis()).apply();
        }
        RongIM rongIM = RongIM.getInstance();
        RongIMClient client = rongIM == null ? null : rongIM.getRongIMClient();
        if (client == null) {
            onUnreadCountChanged(0);
            return;
        }
        client.getConversationList(new AllReadCallback(), Conversation.ConversationType.PRIVATE);
    }

    public static void clearUnread() {
        markAllRead();
    }

    static class AllReadCallback extends RongIMClient.ResultCallback<List<Conversation>> {
        @Override
        public void onSuccess(List<Conversation> conversations) {
            List<String> targetIds = new ArrayList<>();
            if (conversations != null) {
                for (Conversation conversation : conversations) {
                    if (conversation.getUnreadMessageCount() > 0) {
                        targetIds.add(conversation.getTargetId());
                    }
                }
            }
            if (targetIds.isEmpty()) {
                onUnreadCountChanged(0);
            } else {
                UnreadCountManager.clearUnreadStatus(targetIds);
            }
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
        }
    }
}
