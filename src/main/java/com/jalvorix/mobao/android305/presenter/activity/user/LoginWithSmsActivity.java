/*
 * Password-recovery screen titled forget_pwd that hosts a LoginSmsCodeView. initView builds that
 * view and adds it at full size to the login_with_sms_ll container, with a top margin of
 * cm_padding1. The SMS code flow itself lives inside LoginSmsCodeView; this activity supplies only
 * the header, the back button and the container.
 */
package com.jalvorix.mobao.android305.presenter.activity.user;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.ab.xz.util.LoginSmsCodeView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;

public class LoginWithSmsActivity extends BaseActivity {
    private LoginSmsCodeView smsPage;
    private LinearLayout smsContainer;

    @Override
    protected void initView() {
        setHeaderVisible(true);
        setBackButtonVisible(true);
        setHeaderTitleRes(R.string.forget_pwd);
        smsPage = new LoginSmsCodeView(this);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        param.topMargin = getResources().getDimensionPixelOffset(R.dimen.cm_padding1);
        smsContainer = (LinearLayout) findViewById(R.id.login_with_sms_ll);
        smsContainer.addView(smsPage.getView(), param);
    }

    @Override
    public void onResume() {
        // Adds nothing to the base class's onResume.
        super.onResume();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.login_with_sms_fragment;
    }
}
