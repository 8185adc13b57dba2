/*
 * Shows the cached newest replies in a list sorted with NewestReplyComparator, and lets the user
 * open one reply or clear the whole list. initView builds the list view and adapter, wires the
 * refresh, item-click and header click listeners, then loads from the cache. loadReplies shows or
 * hides the header send button, which acts as the clear button here, depending on whether any
 * reply exists. Opening a reply first rejects deleted entries, then shows progress and posts
 * through AlbumApi with a callback bound to this activity. Public static methods let outside code
 * that holds the activity reach its private loading, opening, deletion check, adapter and prompt
 * dialog.
 */
package com.jalvorix.zchat.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.ab.xz.util.AlbumApi;
import cn.ab.xz.util.FriendCircleModel;
import cn.ab.xz.util.ReplyClearCancelListener;
import cn.ab.xz.util.ReplyClearConfirmListener;
import cn.ab.xz.util.ReplyItemClickListener;
import cn.ab.xz.util.ReplyListAdapter;
import cn.ab.xz.util.ReplyPostCallback;
import cn.ab.xz.util.ReplyRefreshListener;
import cn.ab.xz.util.PromptDialogFragment;
import cn.ab.xz.util.DialogUtil;
import cn.ab.xz.util.ClickBinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.comparators.NewestReplyComparator;
import com.jalvorix.zchat.entity.friendcircle.ZChatNewestReply;
import com.jalvorix.zchat.entity.friendcircle.ZChatNewestReplyInfo;

import java.util.Collections;
import java.util.List;

public class ZChatReplyListActivity extends ZChatBaseActivity {

    private static final String TAG = ZChatReplyListActivity.class.getSimpleName();

    private PullToRefreshListView replyListView;

    private ReplyListAdapter replyAdapter;

    private PromptDialogFragment promptDialog = null;

    /**
     * 从缓存里面获取新的消息数据
     */
    private void loadReplies() {
        // 首先从缓存里面取出数据显示出来
        ZChatNewestReplyInfo replys = FriendCircleModel.loadNewestReplyCache();

        // The clear button is shown only when the cache holds at least one reply; a null cache, a
        // null list or an empty list hides it and alerts that there are no messages.
        if (replys != null && replys.getNewMsg() != null && replys.getNewMsg().size() >= 1) {
            this.setSendVisible(true);
        } else {
            this.setSendVisible(false);
            DialogUtil.alert(this, "没有消息");
        }
        // A non-null cache with a null list still reaches setItems with null. A non-null list is
        // sorted in place, so the list held by the returned info object is reordered as well.
        if (replys != null) {
            List<ZChatNewestReply> items = replys.getNewMsg();
            if (items != null) {
                Collections.sort(items, new NewestReplyComparator());
            }
            this.replyAdapter.setItems(items);
        }
    }

    /**
     * 打开新的消息
     */
    private void openReply(ZChatNewestReply reply) {
        // checkReplyDeleted alerts and returns true for a deleted reply, so nothing is posted and
        // no progress is shown for it.
        if (!checkReplyDeleted(reply.getIsdelete())) {
            showProgress(true);
            String uploaddate = reply.getUploadtime();
            // Upload time falls back to update time when it is null or empty; for example, an
            // empty upload time with an update time present sends the update time.
            if (uploaddate == null || uploaddate.isEmpty()) {
                uploaddate = reply.getUpdatetime();
            }
            AlbumApi.postReply(reply.getOwneruserid(), reply.getPhotoid(), uploaddate, new ReplyPostCallback(this, this));
        }
    }

    public static void refreshReplyList(ZChatReplyListActivity activity) {
        activity.loadReplies();
    }

    public static void openReplyOf(ZChatReplyListActivity activity, ZChatNewestReply reply) {
        activity.openReply(reply);
    }

    public static boolean isReplyDeletedOf(ZChatReplyListActivity activity, int isDeleted) {
        return activity.checkReplyDeleted(isDeleted);
    }

    /**
     * 消息列表的清除按钮
     */
    private void showClearDialog(final View v) {
        // The dialog is built once and reused on later clicks; both its listeners receive this
        // activity.
        if (promptDialog == null) {
            promptDialog = PromptDialogFragment.newInstance(this)
                                               .setTitle("确定清除消息列表吗？")
                                               .setCancelText("取消")
                                               .setConfirmText("确认")
                                               .setCancelListener(new ReplyClearCancelListener(this))
                                               .setConfirmListener(new ReplyClearConfirmListener(this));
        }

        promptDialog.show(getSupportFragmentManager(), "prompt_dialog");
    }

    public static ReplyListAdapter getReplyAdapter(ZChatReplyListActivity activity) {
        return activity.replyAdapter;
    }

    public static PromptDialogFragment getPromptDialog(ZChatReplyListActivity activity) {
        return activity.promptDialog;
    }

    /**
     * Only the value 1 counts as deleted; 0 or any other value returns false without an alert.
     */
    private boolean checkReplyDeleted(int isDeleted) {
        // 1 表示已删除
        if (1 == isDeleted) {
            DialogUtil.alert(this, "状态已删除");
            return true;
        }
        return false;
    }

    public static final Intent newIntent(Context context) {
        Intent intent = new Intent(context, ZChatReplyListActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setHeaderVisible(true);
        setTitleResId(R.string.zchat_reply_list);
        setBackVisible(true);
        setRightText(R.string.zchat_clear);

        setSendVisible(true);
        // The send button is routed to this activity's onClick, which opens the clear dialog for
        // it.
        ClickBinder.bind(this, new View[]{sendButton});

        replyListView = (PullToRefreshListView) this.findViewById(R.id.pull_to_refresh);
        ClickBinder.bind(replyListView);

        // With the mode disabled, pulling the list does not trigger the refresh listener set
        // below.
        replyListView.setMode(PullToRefreshBase.Mode.DISABLED);

        replyAdapter = new ReplyListAdapter(this);
        replyListView.setAdapter(replyAdapter);
        replyListView.setOnRefreshListener(new ReplyRefreshListener(this));
        replyListView.setOnItemClickListener(new ReplyItemClickListener(this));

        // Runs last, so the adapter exists before loadReplies calls setItems on it.
        loadReplies();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zchat_reply_list;
    }

    @Override
    public void onClick(View v) {
        // Clicks on the header send view open the clear dialog; every other view goes to the base
        // class.
        if (v.getId() == R.id.zchat_main_header_iv_send) {
            showClearDialog(v);
        } else {
            super.onClick(v);
        }
    }
}
