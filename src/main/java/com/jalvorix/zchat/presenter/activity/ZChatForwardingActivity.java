/*
 * Hosts ZChatForwardingFragment, which is declared in the layout, and hands it the rich message to
 * forward. newIntent stores the message under the "rich_msg" key that initView reads back.
 * initView then has the fragment load friends once and sets the message on it.
 */
package com.jalvorix.zchat.presenter.activity;

import android.content.Context;
import android.content.Intent;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatRichMsg;
import com.jalvorix.zchat.presenter.fragment.ZChatForwardingFragment;

public class ZChatForwardingActivity extends ZChatBaseActivity {

    private static final String TAG = ZChatForwardingActivity.class.getSimpleName();
    private ZChatForwardingFragment forwardingFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zchat_forwarding;
    }

    @Override
    protected void initView() {
        setHeaderVisible(true);
        setTitleResId(R.string.zchat_contacts);
        setBackVisible(true);

        // When the activity is started without this extra, richMsg is null and is passed on to the
        // fragment as null.
        ZChatRichMsg richMsg = (ZChatRichMsg) getIntent().getSerializableExtra("rich_msg");
        forwardingFragment = (ZChatForwardingFragment) getSupportFragmentManager().findFragmentById(
                R.id.zchat_fragment_forwarding);
        forwardingFragment.loadFriendsOnce();
        forwardingFragment.setRichMsg(richMsg);
    }

    public static final Intent newIntent(Context context, ZChatRichMsg richMsg){
        Intent intent = new Intent(context, ZChatForwardingActivity.class);
        intent.putExtra("rich_msg", richMsg);
        return intent;
    }

}
