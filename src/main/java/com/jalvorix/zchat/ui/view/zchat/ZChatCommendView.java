/*
 * Builds the line in a SpannableStringBuilder and wraps each name in its own colour span, so the
 * separator and the content keep the view's own text colour. A null comment clears the view, and
 * null fields show as empty.
 */
package com.jalvorix.zchat.ui.view.zchat;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleComment;

/**
 * One comment line under a friend-circle item: "from: content", or "from 回复 to: content" when
 * the comment answers someone. Names are coloured apart from the content.
 */
public class ZChatCommendView extends TextView {

    private static final int NAME_COLOR = Color.rgb(0x3B, 0x5A, 0x8C);

    public ZChatCommendView(Context context) {
        super(context);
    }

    public ZChatCommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setzChatFriendCircleComment(ZChatFriendCircleComment comment) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (comment != null) {
            appendName(text, comment.getFromnickname());
            // isEmpty treats null and "" alike, so an empty recipient name gives the plain "from:
            // content" form.
            if (!TextUtils.isEmpty(comment.getTonickname())) {
                text.append(" 回复 ");
                appendName(text, comment.getTonickname());
            }
            text.append(": ");
            if (comment.getContent() != null) {
                text.append(comment.getContent());
            }
        }
        setText(text);
    }

    private static void appendName(SpannableStringBuilder text, String name) {
        // Recording the length before appending makes the span cover exactly the added name; with
        // a null or empty name, start equals end and the span is zero-width.
        int start = text.length();
        text.append(name == null ? "" : name);
        text.setSpan(new ForegroundColorSpan(NAME_COLOR), start, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
