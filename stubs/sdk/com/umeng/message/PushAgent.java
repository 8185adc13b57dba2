// Stand-in for the Umeng push SDK's agent: the push service is not here, so it only keeps its settings and binds no alias.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private String appKey;
    private String messageSecret;
    private String messageChannel;
    private boolean enabled;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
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

    /** No push server can record the alias: nothing is bound. */
    public boolean addAlias(String alias, String type) throws Exception {
        return false;
    }

    public boolean removeAlias(String alias, String type) throws Exception {
        return false;
    }
}
