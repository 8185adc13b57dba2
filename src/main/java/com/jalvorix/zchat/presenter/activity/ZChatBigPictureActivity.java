/*
 * Screen whose initView is empty, so it only shows big_picture_activity inside the base header
 * frame.
 */
package com.jalvorix.zchat.presenter.activity;

import com.jalvorix.zchat.R;

public class ZChatBigPictureActivity extends ZChatBaseActivity {

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.big_picture_activity;
    }

}
