/*
 * Contract for one message kind: matches decides whether the type owns a message, and two
 * factories build its receive or send holder.
 */
package cn.ab.xz.util;

import android.view.LayoutInflater;

import io.rong.imlib.model.Message;

public interface MessageItemType {

    boolean matches(Message message);

    MessageViewHolder createReceiveHolder(LayoutInflater inflater);

    MessageViewHolder createSendHolder(LayoutInflater inflater);
}
