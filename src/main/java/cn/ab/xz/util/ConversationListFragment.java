/*
 * Shows the user's private IM conversations in a list and keeps that list current. Conversations
 * load on every resume. Each message received through ReceiveMessageDispatcher posts a
 * ConversationRefreshTask one second later, and that task reloads only if the fragment is still
 * resumed. Row taps go to ConversationItemClickListener, and each load result goes to
 * ConversationListCallback, which fills adapter and uses conversationCache.
 */
package cn.ab.xz.util;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatConversation;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.rong.ReceiveMessageDispatcher;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends BaseFragment implements RongIMClient.OnReceiveMessageListener {

    private static final String TAG = ConversationListFragment.class.getSimpleName();

    private ListView listView;
    /**
     * Package-visible so the click listener and the load callback can read and fill it.
     */
    ConversationAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.zchat_fragment_conversation_list, null);
    }

    @Override
    protected void initData() {
        FragmentActivity activity = getActivity();

        listView = (ListView) view.findViewById(com.jalvorix.mobao.android305.R.id.list);
        adapter = new ConversationAdapter(activity);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ConversationItemClickListener(this, activity));

        // Paired with removeListener in onDestroy, so messages are handled only between initData
        // and destruction.
        ReceiveMessageDispatcher.INSTANCE.addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ReceiveMessageDispatcher.INSTANCE.removeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        isResumed = false;
    }

    /**
     * A Handler built with no arguments binds to the looper of the thread that creates the
     * fragment, so refresh tasks run on that thread.
     */
    private Handler mHandler = new Handler();

    @Override
    public boolean onReceived(Message message, int left) {
        // Every message posts its own task, so a burst of messages gives one reload per message,
        // each delayed by a second.
        mHandler.postDelayed(new ConversationRefreshTask(this), 1000);
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // This flag, cleared in onPause, is what lets delayed refresh tasks skip reloading while
        // the fragment is paused.
        isResumed = true;

        loadConversations();
    }

    private boolean isResumed = false;

    /**
     * The callback uses it to merge loaded conversations, and the click listener uses it for
     * target ids and for clearing unread state.
     */
    ConversationGrouper conversationCache = new ConversationGrouper();

    /**
     * Returns null rather than an empty list for null or empty input; each friend gets only a user
     * id, taken from the conversation's target id through AccountIdentifier.toBaseId.
     */
    final List<ZChatConversation> toZChatConversations(List<Conversation> conversations) {
        List<ZChatConversation> zChatConversations = null;

        if (conversations != null && conversations.size() > 0) {
            zChatConversations = new ArrayList<>(conversations.size());

            for (Conversation conversation : conversations) {
                ZChatFriend zChatFriend = new ZChatFriend();
                zChatFriend.setUserid(AccountIdentifier.toBaseId(conversation.getTargetId()));

                ZChatConversation zChatConversation =
                        new ZChatConversation(conversation, zChatFriend);

                zChatConversations.add(zChatConversation);
            }
        }

        return zChatConversations;
    }

    private void loadConversations() {
        // If the IM instance or its client is absent, nothing loads and the list keeps its old
        // rows.
        if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
            RongIM.getInstance().getRongIMClient()
                    .getConversationList(new ConversationListCallback(this), Conversation.ConversationType.PRIVATE);
        }
    }

    final void refreshIfResumed() {
        if (isResumed) {
            LogUtil.info(TAG, "refreshConversationListIfResumeState");

            loadConversations();
        }
    }

}
