/*
 * Runs a private chat with one target user: messages fill a list that pulls history from the top,
 * and text, face, gift and image messages are sent through the RongIM client. initView must run
 * initTarget before anything reads targetFriend, then registers the screen as observer, receive
 * listener and attention listener, and onDestroy removes these again. The current user's profile
 * arrives later through update, which stores selfFriend and restarts the inner ChatFeeHelper.
 * ChatFeeHelper decides whether a charged message may go out: it asks whether the target follows
 * the current user, fetches salary and balance when not, and batches the charges. Static accessors
 * give callbacks in another package access to private state.
 */
package com.jalvorix.zchat.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.ab.xz.util.FileCacheUtil;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.UserInfoLoader;
import cn.ab.xz.util.FriendApi;
import cn.ab.xz.util.UserProfileApi;
import cn.ab.xz.util.PaymentApi;
import cn.ab.xz.util.ZChatGlobals;
import cn.ab.xz.util.HistoryLoadListener;
import cn.ab.xz.util.FollowStatusErrorCallback;
import cn.ab.xz.util.SendMessageNoopCallback;
import cn.ab.xz.util.ForwardResultCallback;
import cn.ab.xz.util.HistoryQueryCallback;
import cn.ab.xz.util.ShowMessageTask2;
import cn.ab.xz.util.SendMessageResultCallback;
import cn.ab.xz.util.SendResultCallback;
import cn.ab.xz.util.SendImageCallback;
import cn.ab.xz.util.RefreshFollowTask;
import cn.ab.xz.util.FollowStatusFetchCallback;
import cn.ab.xz.util.SalaryCallback;
import cn.ab.xz.util.BalanceCallback;
import cn.ab.xz.util.MessagePaymentCallback;
import cn.ab.xz.util.ConversationAdapter2;
import cn.ab.xz.util.AccountIdentifier;
import cn.ab.xz.util.ConversationMergeHelper;
import cn.ab.xz.util.ImageCompressor;
import cn.ab.xz.util.UriFileUtil;
import cn.ab.xz.util.DialogUtil;
import cn.ab.xz.util.NetworkUtil;
import cn.ab.xz.util.DelayedTaskScheduler;
import cn.ab.xz.util.ClickBinder;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatChatSalary;
import com.jalvorix.zchat.entity.ZChatCoinDiamandBalance;
import com.jalvorix.zchat.entity.ZChatCommonBalance;
import com.jalvorix.zchat.entity.ZChatFollowOperationsInfo;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.entity.ZChatGift;
import com.jalvorix.zchat.entity.ZChatMessagePaymentInfo;
import com.jalvorix.zchat.entity.ZChatMsgFee;
import com.jalvorix.zchat.entity.ZChatUserInfo;
import com.jalvorix.zchat.manager.ZChatAttentionManager;
import com.jalvorix.zchat.rong.ReceiveMessageDispatcher;
import com.jalvorix.zchat.rong.UserInfoEngine;
import com.jalvorix.zchat.rong.msg.FaceMessage;
import com.jalvorix.zchat.rong.msg.FollowMessage;
import com.jalvorix.zchat.rong.msg.GiftMessage;
import com.jalvorix.zchat.rong.msg.UnfollowMessage;
import com.jalvorix.zchat.ui.view.LoadMoreFromTopListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 用户聊天界面
 */
public class ConversationActivity extends ZChatBaseActivity implements View.OnClickListener, ZChatAttentionManager.AttentionListener, RongIMClient.OnReceiveMessageListener, Observer {


    private static final String TAG = ConversationActivity.class.getSimpleName();

    /**
     * Lets the inner ChatFeeHelper log under the same tag as the activity.
     */
    public static String getLogTag() {
        return TAG;
    }

    /**
     * initTarget reads the friend back with getSerializableExtra under the same "target" key.
     */
    public static final Intent newIntent(Context context, ZChatFriend targetFriend) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("target", targetFriend);
        return intent;
    }


    /**
     * Same as the single-friend form, plus the user ids whose conversations are merged into this
     * screen; initTarget falls back to the target's own id when this list is missing or empty.
     */
    public static final Intent newIntent(Context context, ZChatFriend targetFriend, ArrayList<String> mergeUserIds) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("target", targetFriend);
        intent.putStringArrayListExtra("intent_merge_user_ids", mergeUserIds);

        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation;
    }

    private ZChatFriend selfFriend;
    private ZChatFriend targetFriend;

    private WeakReference<Observer> observerRef;

    private LoadMoreFromTopListView msgListView;
    private ConversationAdapter2 messageAdapter;
    private ConversationMergeHelper messageLoader;
    private View followView;
    private View inView;

    private ChatFeeHelper feeHelper;

    private View editContainer;

    private View sendPicView;
    private View sendEmojiView;
    private View sendGiftView;

    /**
     * Links the message list to its adapter and to HistoryLoadListener as the list's load-more
     * listener. It also routes clicks on the picture, emoji, gift and text send buttons to
     * onClick.
     */
    private void initMsgList() {
        msgListView = (LoadMoreFromTopListView) findViewById(R.id.list_msg);

        messageAdapter = new ConversationAdapter2(this);
        messageAdapter.setListView(msgListView);
        msgListView.setAdapter(messageAdapter);
        msgListView.setOnLoadMoreListener(new HistoryLoadListener(this));

        // Kept so dispatchTouchEvent can tell taps inside the input area from taps that should
        // hide the keyboard.
        editContainer = findViewById(R.id.zchat_msg_edit_container);

        sendPicView = findViewById(R.id.zchat_send_pic);
        sendEmojiView = findViewById(R.id.zchat_send_emoji);
        sendGiftView = findViewById(R.id.zchat_send_gift);

        sendPicView.setOnClickListener(this);
        sendEmojiView.setOnClickListener(this);
        sendGiftView.setOnClickListener(this);
        findViewById(R.id.zchat_send_text).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The same reference object must later be passed to deleteObserver in onDestroy, so it is
        // held in a field rather than created per call.
        observerRef = new WeakReference<Observer>(this);
        UserInfoLoader.addObserver(observerRef);
        ZChatAttentionManager.addObserver(observerRef);
        // selfFriend is filled only in update() when a ZChatUserInfo comes in, so code that runs
        // before then must allow it to be null.
        UserInfoLoader.loadCurrentUserInfo();

        // Must come before the steps below, which read targetFriend and messageLoader; getTargetId
        // throws a NullPointerException if the intent carried no target.
        initTarget();

        // onDestroy removes this profile again by the target's user id.
        UserInfoEngine.INSTANCE.insertUserInfo(targetFriend);

        setHeaderVisible(true);
        setTitleText(targetFriend.getNickname());
        setBackVisible(true);
        // The cast needs the base header to be a RelativeLayout; the follow layout is pinned to
        // its right edge, and both of its buttons start hidden.
        RelativeLayout headerLayout = (RelativeLayout) headerView;
        View followHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_follow, headerLayout, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        headerLayout.addView(followHeaderView, layoutParams);
        followView = findViewById(R.id.zchat_follow);
        inView = findViewById(R.id.zchat_in);
        followView.setVisibility(View.GONE);
        inView.setVisibility(View.GONE);
        followView.setOnClickListener(this);
        inView.setOnClickListener(this);
        initMsgList();

        // From here on, onReceived is offered incoming messages until onDestroy removes the
        // listener.
        ReceiveMessageDispatcher.INSTANCE.addListener(this);

        checkFollowStatus();
        // init() queries follow state only if selfFriend is already known; otherwise refreshSelf
        // runs it when the user's info arrives, and charged messages are refused until then.
        feeHelper = new ChatFeeHelper();
        feeHelper.init();

        // Routes follow and unfollow events to onFollowed and onUnfollowed; onDestroy clears this
        // listener.
        ZChatAttentionManager.setListener(this);

        initExtras();

        // Requests the first page of history as soon as the screen is built.
        msgListView.loadMore();
    }

    private void initExtras() {
    }

    private void refreshSelf() {
        // The fee helper asks whether the target follows us once we are known.
        if (feeHelper != null) {
            feeHelper.init();
        }
    }

    /**
     * If the merge list is missing or empty, it becomes just the target's id, so messageLoader
     * always gets at least one id. Example: a screen opened with newIntent(context, friend) builds
     * the loader with a one-element list holding friend's user id.
     */
    private void initTarget() {
        Intent intent = getIntent();
        targetFriend = (ZChatFriend) intent.getSerializableExtra("target");

        ArrayList<String> userIds = intent.getStringArrayListExtra("intent_merge_user_ids");
        if (userIds == null) {
            userIds = new ArrayList<String>();
        }

        if (userIds.isEmpty()) {
            userIds.add(targetFriend.getUserid());
        }

        messageLoader = new ConversationMergeHelper(userIds, getConversationType());

        LogUtil.info(TAG, "聊天目标-userId-" + targetFriend.getUserid());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The picked picture and the chosen gift come back to onActivityResult (4096, 4097).
        if (v == sendPicView) {
            startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 4096);
        } else if (v == sendGiftView) {
            startActivityForResult(new Intent(this, ZChatGiveGiftsActivity.class).putExtra("TO_USER_ID_EXTRA_KEY_NAME", targetFriend), 4097);
        } else if (v.getId() == R.id.zchat_send_text) {
            EditText input = (EditText) findViewById(R.id.zchat_msg_edit);
            if (input.getText().length() > 0 && sendContent(TextMessage.obtain(input.getText().toString()))) {
                input.setText("");
            }
        }
    }

    /**
     * selfFriend may still be null if the user's info never arrived, hence the check. targetFriend
     * was set in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        UserInfoLoader.deleteObserver(observerRef);
        ZChatAttentionManager.deleteObserver(observerRef);

        if (selfFriend != null) {
            UserInfoEngine.INSTANCE.removeUserInfo(selfFriend.getUserid());
        }
        UserInfoEngine.INSTANCE.removeUserInfo(targetFriend.getUserid());

        ReceiveMessageDispatcher.INSTANCE.removeListener(this);
        ZChatAttentionManager.clearListener();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    /**
     * Claims a message only when the screen is running, the message is in a private conversation
     * and AccountIdentifier matches its sender to the target. In that case the message is
     * displayed via runOnUiThread and true is returned; in every other case false is returned.
     */
    @Override
    public boolean onReceived(Message message, int left) {
        if (isActivityRunning() && message.getConversationType() == getConversationType() && AccountIdentifier.isSameAccount(message.getSenderUserId(), getTargetId())) {
            runOnUiThread(new ShowMessageTask2(ConversationActivity.this, message));
            return true;
        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picked image is turned into a file and compressed into the cache file
        // "thumbIMImg.jpg", whose uri serves as both arguments of ImageMessage.obtain. The same
        // cache name is reused on every pick.
        if (requestCode == 4096 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();

            File sourceFile = UriFileUtil.getFileFromUri(this, uri);

            File file = FileCacheUtil.getExternalFile("thumbIMImg.jpg", ZChatGlobals.context);
            try {
                // A compression failure is printed and no image message is sent.
                ImageCompressor.compress(ZChatGlobals.context, sourceFile, file);
            } catch (Exception e1) {
                e1.printStackTrace();
                return;
            }

            uri = Uri.fromFile(file);

            LogUtil.error(TAG, "request_pic uri " + uri.getPath());
            sendImage(ImageMessage.obtain(uri, uri));
        } else if (requestCode == 4097 && resultCode == Activity.RESULT_OK) { //发送礼物
            ZChatGift gift = (ZChatGift) data.getSerializableExtra("GIVE_GIFT_EXTRAT_KEY_NAME");
            sendGift(gift);
        }
    }

    /**
     * Gift messages are neither TextMessage nor FaceMessage, so sendContent checks the network but
     * does not charge them.
     */
    private void sendGift(ZChatGift gift) {
        if (gift != null) {
            sendContent(GiftMessage.obtain(gift));
        }
    }

    /**
     * Asks the merge helper for 20 messages of history; HistoryQueryCallback receives the result.
     */
    private void loadHistory() {
        messageLoader.loadHistory(20, new HistoryQueryCallback(this));
    }

    /**
     * An empty target id makes checkAndQueue let messages through without a charge and stops
     * queryBeFollowed from running.
     */
    private boolean isTargetEmpty() {
        return "".equals(getTargetId());
    }

    /**
     * After adding the message at the bottom, the adapter's new count is passed to updateFeeState.
     */
    private void appendMessage(Message message) {
        messageAdapter.addMessageToBottom(message);
        updateFeeState(messageAdapter.getCount());
    }

    public void updateFeeState(int count) {
        feeHelper.showLowBalanceHint();
    }

    /**
     * Skips the redraw when isActivityRunning reports false.
     */
    private void refreshMessageList() {
        if (isActivityRunning()) {
            messageAdapter.notifyDataSetChanged();
        }
    }

    private void checkFollowStatus() {
        FriendApi.fetchFollowStatus(true, this, getTargetId(), new FollowStatusErrorCallback(this));
    }

    /**
     * Always PRIVATE; onReceived, sending and history loading all use it, so messages of other
     * conversation types are never claimed here.
     */
    public Conversation.ConversationType getConversationType() {
        return Conversation.ConversationType.PRIVATE;
    }

    public String getTargetId() {
        return targetFriend.getUserid();
    }

    /**
     * Receives updates from UserInfoLoader and ZChatAttentionManager. A ZChatUserInfo sets
     * selfFriend, registers it with the user info engine and restarts the fee helper's follow
     * query. Follow operation results go to onFollowOperation, and either follow status hides both
     * header buttons.
     */
    @Override
    public void update(Observable observable, Object data) {

        if (data != null && (data instanceof ZChatUserInfo)) {
            ZChatUserInfo info = (ZChatUserInfo) data;
            selfFriend = info.getFriendInfo();
            LogUtil.error(TAG, "me userid: " + selfFriend.getUserid());
            UserInfoEngine.INSTANCE.insertUserInfo(selfFriend);
            refreshSelf();
        } else if (data != null && data instanceof ZChatFollowOperationsInfo) {
            onFollowOperation(data);
        } else if (data == ZChatAttentionManager.FollowStatus.alreadyFollowed) {
            followView.setVisibility(View.GONE);
            inView.setVisibility(View.GONE);
        } else if (data == ZChatAttentionManager.FollowStatus.alreadyUnFollowed) {
            followView.setVisibility(View.GONE);
            inView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the progress indicator for every result. A successful follow also shows the status
     * description in a dialog.
     */
    private void onFollowOperation(Object data) {
        ZChatFollowOperationsInfo follow = (ZChatFollowOperationsInfo) data;
        showProgress(false);
        if (follow.isOperSuccess()) {
            if (follow.getOpType() == FriendApi.OP_FOLLOW) {
                DialogUtil.alert(ZChatGlobals.context, follow.getStatus().getDesc());
                followView.setVisibility(View.GONE);
                inView.setVisibility(View.GONE);
            } else if (follow.getOpType() == FriendApi.OP_UNFOLLOW) {
                followView.setVisibility(View.GONE);
                inView.setVisibility(View.GONE);
            }
        }
    }

    private Handler mHandler = new Handler();

    /**
     * Like the accessors below, this lets callbacks in cn.ab.xz.util reach private members of a
     * given activity.
     */
    public static ConversationAdapter2 getMessageAdapter(ConversationActivity activity) {
        return activity.messageAdapter;
    }

    // Accessors for the callbacks in cn.ab.xz.util.
    public static LoadMoreFromTopListView getMsgListView(ConversationActivity activity) {
        return activity.msgListView;
    }

    public static View getFollowView(ConversationActivity activity) {
        return activity.followView;
    }

    public static View getInView(ConversationActivity activity) {
        return activity.inView;
    }

    public static void loadHistoryOf(ConversationActivity activity) {
        activity.loadHistory();
    }

    public static void appendMessageOf(ConversationActivity activity, Message message) {
        activity.appendMessage(message);
    }

    public static void refreshMessageListOf(ConversationActivity activity) {
        activity.refreshMessageList();
    }

    /**
     * Passes back sendContent's result, so a caller can tell whether the message was refused.
     */
    public static boolean sendContentOf(ConversationActivity activity, MessageContent content) {
        return activity.sendContent(content);
    }

    /**
     * Returns quietly when the RongIM instance or its client is unavailable. Unlike sendContent,
     * it skips the network and fee checks. ForwardResultCallback is given the "Hi" text message
     * together with the follow message.
     */
    private void sendFollowMessage() {
        if (RongIM.getInstance() == null || RongIM.getInstance().getRongIMClient() == null) {
            return;
        }

        final Conversation.ConversationType type = getConversationType();
        final String targetId = getTargetId();
        FollowMessage content = new FollowMessage();
        TextMessage textMessage = TextMessage.obtain("Hi");

        RongIM.getInstance().getRongIMClient().sendMessage(type, targetId, content, "有新消息", "有消息推送", new SendMessageNoopCallback(this), new ForwardResultCallback(ConversationActivity.this, textMessage, type, content, targetId));
    }

    /**
     * Sends the follow notice only when the followed id equals the target id exactly; any other id
     * returns false.
     */
    @Override
    public boolean onFollowed(String userId) {
        if (getTargetId().equals(userId)) {
            sendFollowMessage();
            return true;
        }
        return false;
    }

    /**
     * The unfollow notice goes through sendContent, so it needs a network connection but is not
     * charged.
     */
    @Override
    public boolean onUnfollowed(String userId) {
        if (getTargetId().equals(userId)) {
            sendContent(new UnfollowMessage());
            return true;
        }
        return false;
    }

    /**
     * Refuses with an alert when there is no network. It then charges only text and face messages
     * through canSendMessage, which may refuse with its own alert. A true result means the send
     * was started, not that it was delivered.
     */
    public boolean sendContent(MessageContent content) {
        if (!NetworkUtil.isNetworkAvailable()) {
            DialogUtil.alert(this, "网络不可用");
            return false;
        }


        // 文本和动画表情才计算费用
        if ((content instanceof TextMessage || content instanceof FaceMessage) && !feeHelper.canSendMessage()) {
            return false;
        }

        sendMessageContent(content);

        return true;
    }

    /**
     * SendMessageResultCallback gets the type, content and target; SendResultCallback gets only
     * the activity. Both push texts are fixed strings.
     */
    private void sendMessageContent(MessageContent content) {
        final Conversation.ConversationType type = getConversationType();
        final String targetId = getTargetId();

        RongIM.getInstance().getRongIMClient().sendMessage(type, //
                targetId, //
                content, //
                "有新消息", //
                "有消息推送", //
                new SendMessageResultCallback(this, type, content, targetId), //
                new SendResultCallback(this)//
        );
    }

    /**
     * On each touch-down outside the input container the keyboard is hidden. The event is always
     * passed on to super, so the touched view still receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!ClickBinder.isTouchInside(editContainer, event)) {
                    hideKeyboard();
                }
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Unlike sendContent, every image is charged through canSendMessage, whatever its size.
     */
    public boolean sendImage(ImageMessage content) {
        if (!NetworkUtil.isNetworkAvailable()) {
            DialogUtil.alert(this, "网络不可用");
            return false;
        }

        // A refusal here returns before the image is sent; onActivityResult ignores the result.
        if (!feeHelper.canSendMessage()) {
            return false;
        }

        final Conversation.ConversationType type = getConversationType();
        final String targetId = getTargetId();

        RongIMClient.getInstance().sendImageMessage(type, //
                targetId, //
                content, //
                "有新消息", //
                "有消息推送", //
                new SendImageCallback(this, type, content, targetId)//
        );

        return true;
    }

    /**
     * UNKNOWN is the starting state. While it lasts, checkAndQueue refuses charged messages to a
     * non-empty target, until the follow query sets FOLLOWED or UNFOLLOWED.
     */
    public enum BeFollowed {
        FOLLOWED, // 对方已关注
        UNFOLLOWED, // 对方未关注
        UNKNOWN, // 不知道是否关注，不能发消息
    }

    /**
     * Holds the fee state for this one screen. Callbacks in cn.ab.xz.util update it through the
     * static accessors below. It starts UNKNOWN, with no salary, no balance and nothing pending.
     */
    public class ChatFeeHelper {
        /**
         * Set to true by sendPendingMessages, and also writable through setSending.
         */
        private boolean sending = false;
        private BeFollowed beFollowed = BeFollowed.UNKNOWN;

        private ZChatChatSalary chatSalary; // 聊天工资
        private ZChatCommonBalance commonBalance; // 财富账户
        private ZChatMessagePaymentInfo paymentInfo; // 消息付费信息

        private int pendingCount = 0; // 待发送的消息要扣费的。
        /**
         * Created with a delay value of 60 * 1000 = 60000. checkAndQueue uses it either to
         * schedule RefreshFollowTask or to run it at once.
         */
        private DelayedTaskScheduler sendTimer = new DelayedTaskScheduler(60 * 1000l);

        /**
         * Lets code that holds only the helper reach the screen it belongs to.
         */
        public final ConversationActivity activity = ConversationActivity.this;

        // Accessors for the fee callbacks in cn.ab.xz.util.
        public static void setSending(ChatFeeHelper h, boolean sending) { h.sending = sending; }
        public static void setBeFollowed(ChatFeeHelper h, BeFollowed beFollowed) { h.beFollowed = beFollowed; }
        public static void handleBeFollowedState(ChatFeeHelper h) { h.handleBeFollowed(); }
        public static void sendPending(ChatFeeHelper h) { h.sendPendingMessages(); }
        public static int getPendingCount(ChatFeeHelper h) { return h.pendingCount; }
        public static void setPendingCount(ChatFeeHelper h, int count) { h.pendingCount = count; }
        public static ZChatChatSalary getChatSalary(ChatFeeHelper h) { return h.chatSalary; }
        public static void setChatSalary(ChatFeeHelper h, ZChatChatSalary salary) { h.chatSalary = salary; }
        public static ZChatCommonBalance getCommonBalance(ChatFeeHelper h) { return h.commonBalance; }
        public static void setCommonBalance(ChatFeeHelper h, ZChatCommonBalance balance) { h.commonBalance = balance; }
        public static ZChatMessagePaymentInfo getPaymentInfo(ChatFeeHelper h) { return h.paymentInfo; }
        public static void setPaymentInfo(ChatFeeHelper h, ZChatMessagePaymentInfo info) { h.paymentInfo = info; }

        /**
         * 初始化
         */
        public void init() {
            queryBeFollowed(); // 查询当前对方是否关注了我
        }

        /**
         * 查询是否关注了我
         */
        private void queryBeFollowed() {
            // Returns without a query while selfFriend is unknown or the target id is empty, so
            // beFollowed stays as it was, which is UNKNOWN on the first run. refreshSelf calls
            // init again once the user's info arrives.
            if (selfFriend == null || isTargetEmpty()) {
                return;
            }

            UserProfileApi.isFollowed(ConversationActivity.this, selfFriend.getUserid(), getTargetId(), new FollowStatusFetchCallback(ChatFeeHelper.this));
        }

        /**
         * 处理 “对方是否关注我” 的结果
         */
        private void handleBeFollowed() {
            // FOLLOWED needs no fee data because checkAndQueue lets every message through. UNKNOWN
            // leads to no query here.
            if (beFollowed == BeFollowed.FOLLOWED) {
                // nothing
            } else if (beFollowed == BeFollowed.UNFOLLOWED) {
                queryMessageFee();
            }
        }

        /**
         * 如果未关注，则查询费用
         */
        private void queryMessageFee() {
            // Both results are needed, because checkAndQueue refuses charged messages until salary
            // and balance are both set.
            PaymentApi.getChatSalary(ConversationActivity.this, new SalaryCallback(ChatFeeHelper.this));
            PaymentApi.getCommonBalance(ConversationActivity.this, new BalanceCallback(ChatFeeHelper.this));
        }

        /**
         * Each message counts as one unit in the batch.
         */
        public boolean canSendMessage() {
            return checkAndQueue(1);
        }

        public void showLowBalanceHint() {
            if (beFollowed == BeFollowed.UNFOLLOWED) { // 对方未关注我
                if (chatSalary != null && chatSalary.getChatSalary() != null) { // 有聊天工资
                    int count = getMessageAdapter(ConversationActivity.this).getCount();
                    if (count < 10) {
                    }
                }
            }
        }

        /**
         * Takes the pending count and resets it to zero before the request, so messages queued
         * while the payment is in flight start a new batch. Example: with pendingCount 3, the
         * request bills 3, MessagePaymentCallback gets 3, and pendingCount becomes 0.
         */
        private void sendPendingMessages() {
            sending = true;

            final int count = pendingCount;
            pendingCount = 0;

            LogUtil.error(getLogTag(), "发送消息扣费，条数：" + count);

            PaymentApi.sendMessagePayment(ConversationActivity.this, getTargetId(), count, new MessagePaymentCallback(this, count));
        }

        /**
         * 把消息放进缓冲区
         */
        public boolean checkAndQueue(int count) {
            if (beFollowed == BeFollowed.FOLLOWED) { // 对方已关注我，那就随便聊，无限制。
                // nothing
            } else if (isTargetEmpty()) { // 空目标
                // nothing
            } else { // 对方未关注我
                if (beFollowed == BeFollowed.UNKNOWN) {
                    DialogUtil.alert(ConversationActivity.this, "网络开小差啦，稍后试试");
                    return false;
                } else {
                    if (commonBalance == null || commonBalance.getBalance() == null || chatSalary == null || chatSalary.getChatSalary() == null) {
                        DialogUtil.alert(ConversationActivity.this, "网络开小差啦，稍后试试");
                        return false;
                    }

                    if (commonBalance == null || commonBalance.getBalance() == null || chatSalary == null || chatSalary.getChatSalary() == null) {

                    } else {
                        ZChatCoinDiamandBalance balance = commonBalance.getBalance();
                        ZChatMsgFee fee = chatSalary.getChatSalary();

                        LogUtil.info(getLogTag(), "金币/每条：" + fee.getCoinsCostPerMsg() + "， 砖石/每条：" + fee.getDiamondsCostPerMsg());
                        LogUtil.info(getLogTag(), "金币余额：" + balance.getCoinsBalance() + "， 砖石余额：" + balance.getDiamondsBalance());

                        // Refuses only when both currencies fall short for the whole batch,
                        // pending messages included. Example: with 2 pending, count 1 and a cost
                        // of 10 coins or 2 diamonds, a balance of 25 coins and 5 diamonds fails
                        // (25 < 30 and 5 < 6). With 6 diamonds it passes.
                        if (balance.getCoinsBalance() < (pendingCount + count) * fee.getCoinsCostPerMsg() //
                                && balance.getDiamondsBalance() < (pendingCount + count) * fee.getDiamondsCostPerMsg() //
                                ) { // 两个余额都不够
                            DialogUtil.alert(ConversationActivity.this, "账户余额不足，不能发送消息");
                            return false;
                        }
                    }

                    // Accepted messages join the batch. Reaching 5 runs RefreshFollowTask at once;
                    // otherwise it is scheduled on the timer. Example: 4 pending plus 1 gives 5,
                    // so the task runs immediately.
                    RefreshFollowTask task = new RefreshFollowTask(this);

                    pendingCount = pendingCount + count;
                    if (pendingCount >= 5) {
                        sendTimer.executeNow(task);
                    } else {
                        sendTimer.schedule(task);
                    }
                }
            }

            return true;
        }
    }

}
