/*
 * Base holder for every conversation row: it finds the date view, and bind stores the message and
 * writes its send time to that view. The time uses a short format for today and a longer date
 * format for earlier days. Subclasses call super.bind first and then add their own content. Click
 * and long-click do nothing here.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.TextView;

import com.jalvorix.zchat.R;

import io.rong.imlib.model.Message;

import java.util.Date;

public class MessageViewHolder extends ItemHolder implements View.OnClickListener, View
        .OnLongClickListener {

    private static final String TAG = MessageViewHolder.class.getSimpleName();

    public final TextView dateView;

    protected Message message;


    public MessageViewHolder(View itemView) {
        super(itemView);
        this.dateView = (TextView) itemView.findViewById(R.id.zchat_date);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    public void bind(Message message) {
        this.message = message;
        final String dateStr;
        // messages sent since the start of today show the short format
        if (TimeFormatter.getTodayStart().getTime() <= message.getSentTime()) {
            dateStr = TimeFormatter.todayTimeFormat.get().format(new Date(message.getSentTime()));
        } else {
            dateStr = TimeFormatter.earlierDateFormat.get().format(new Date(message.getSentTime()));
        }
        dateView.setText(dateStr);
    }

}
