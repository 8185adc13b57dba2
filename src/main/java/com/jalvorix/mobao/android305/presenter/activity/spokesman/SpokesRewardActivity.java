/*
 * Shows a web page through RefreshWebViewActivity with an added help button in the title bar.
 * newIntent passes this class so the base builds an intent for it, and tapping the button opens
 * the reward-rules URL in a plain RefreshWebViewActivity.
 */
package com.jalvorix.mobao.android305.presenter.activity.spokesman;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.ab.xz.zc.UrlConfig;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

/**
 * 代言人 奖励规则 页面
 * <ul>
 * <li>{@link com.jalvorix.mobao.android305.presenter.activity.spokesman.SpokesRewardActivity} 在传参的时候需要注意URL</li>
 * <ul>
 * <li>{@link UrlConfig.Spokesman#getRewardRulesUrl()}</li>
 * <li>{@link UrlConfig.Spokesman#getSpokesmanRewardUrl()}</li>
 * </ul>
 * </ul>
 */
public class SpokesRewardActivity extends RefreshWebViewActivity {
    public static Intent newIntent(Context context, String rewardUrl,
            String title) {
        // Passing this class makes the base factory's intent launch this subclass rather than the
        // base screen.
        return RefreshWebViewActivity.newIntent(context, rewardUrl,
                title, SpokesRewardActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The help icon and button are added after the base onCreate has finished its setup.
        setRightImageRes(R.drawable.ic_spokes_help);
        showRightImageButton(true);
    }

    @Override
    public void onRightImgBtnClick(View v) {
        startActivity(RefreshWebViewActivity.newIntent(this, UrlConfig.Spokesman.getRewardRulesUrl(),
                getString(R.string.spokesman_reward_rules)));
    }
}
