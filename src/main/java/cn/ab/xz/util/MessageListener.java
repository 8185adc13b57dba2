package cn.ab.xz.util;

import android.os.Bundle;

/**
 * Listeners get either an action with its extras, or an error text.
 */
public interface MessageListener {

    /**
     * On handle action message
     *
     * @param action The action
     * @param extras The extras data
     */
    void onHandleMessage(String action, Bundle extras);

    /**
     * On handle error
     *
     * @param msg The error msg
     */
    void onHandleError(String msg);
}
