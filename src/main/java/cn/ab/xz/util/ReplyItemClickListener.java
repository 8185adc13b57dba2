package cn.ab.xz.util;

import android.view.View;
import android.widget.AdapterView;

import com.jalvorix.zchat.entity.friendcircle.ZChatNewestReply;
import com.jalvorix.zchat.presenter.activity.ZChatReplyListActivity;

/**
 * Opens the post of the clicked reply. The pull-to-refresh list has a header row, so the
 * adapter's item is read through the list view.
 */
public class ReplyItemClickListener implements AdapterView.OnItemClickListener {
    final ZChatReplyListActivity activity;

    public ReplyItemClickListener(ZChatReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof ZChatNewestReply) {
            ZChatReplyListActivity.openReplyOf(activity, (ZChatNewestReply) item);
        }
    }
}
