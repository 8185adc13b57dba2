/*
 * Shows the user agreement in the refreshable web view. Both the system back key and the header
 * back button lead to the home screen instead of plain back navigation.
 */
package com.jalvorix.mobao.android305.presenter.activity.user;

import android.content.Intent;
import android.view.View;

import cn.ab.xz.util.LogUtil;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.activity.HomeActivity;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

public class UserAgreementActivity extends RefreshWebViewActivity {

    private final String TAG = "UserAgreementActivitytag";

    /**
     * 返回首页
     */
    public void returnToHome() {
        UserSecretInfoUtil.readAccessToken();
        // Starts HomeActivity with the forward slide transition. overridePendingTransition has to
        // follow startActivity for the transition to apply to it.
        startActivity(new Intent(this, HomeActivity.class));
        overridePendingTransition(R.anim.trans_next_enter, R.anim.trans_pre_exit);
        LogUtil.debug(TAG, "startMainActivity==");
    }

    @Override
    public void onBackPressed() {
        // Back opens the home screen and then finishes, so this page does not remain beneath it.
        returnToHome();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_header_iv_back:
                returnToHome();
                break;
            // All other clicks keep the superclass handling.
            default:
                super.onClick(v);
                break;
        }
    }

}
