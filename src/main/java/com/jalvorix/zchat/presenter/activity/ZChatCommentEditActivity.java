/*
 * Comment-entry screen that shows a header with back and send buttons above the EditText from
 * zchat_activity_comment_edit. newIntent builds an explicit intent for it. A send click is handled
 * in onClick without further action, and every other click goes to the base handler, which
 * finishes on back.
 */
package com.jalvorix.zchat.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalvorix.zchat.R;

public class ZChatCommentEditActivity extends ZChatBaseActivity{
	
	private static final String TAG = ZChatCommentEditActivity.class.getSimpleName();
	private EditText commentEditText;
	/**
	 * Creates an intent that opens {@link ZChatCommentEditActivity}.
	 */
    public static final Intent newIntent(Context context) {
        Intent intent = new Intent(context, ZChatCommentEditActivity.class);
        return intent;
    }
    
	@Override
	protected void initView() {
		setHeaderVisible(true);
		setBackVisible(true);
		setTitleResId(R.string.zchat_comment);
        setSendVisible(true);
        this.sendButton.setOnClickListener(this);
		commentEditText = (EditText) findViewById(R.id.zchat_et);
	}
	@Override
	public void onClick(View v) {
		final int id = v.getId();
		// The send id is caught by this branch, so it never reaches the base onClick.
		if (id == R.id.zchat_main_header_iv_send) {
			
		} else {
			super.onClick(v);
		}
	}
	@Override
	protected int getLayoutId() {
			return R.layout.zchat_activity_comment_edit;
	}

}
