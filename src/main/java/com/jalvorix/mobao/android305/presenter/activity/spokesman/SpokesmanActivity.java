/*
 * Routes the user on entry. A user who is not logged in gets this screen finished and the login
 * screen opened. Otherwise, after 800 ms on the main thread, the spokesman right is checked: a
 * correct result opens the personal center, a failed check or a network error opens the reward
 * page, and a request error alerts and finishes. Pending delayed work is cleared in onDestroy so
 * the check cannot start after the activity is gone.
 */
package com.jalvorix.mobao.android305.presenter.activity.spokesman;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.ab.xz.util.LoginHelper;
import cn.ab.xz.zc.SpokesmanModel;
import cn.ab.xz.zc.UrlConfig;
import cn.ab.xz.zc.SpokesmanModel.ResponseCallback;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.spokesman.SpokesmanRightInfo;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.LoginActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.network.exception.ResponseException;

/**
 * 未登录时跳转登录页面; 已登录时判定代言人身份后跳转到对应页面。
 */
public class SpokesmanActivity extends BaseActivity {

    /**
     * Bound to the main looper so the delayed check runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, SpokesmanActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        if (!LoginHelper.isLoggedIn()) {
            // finish only marks the activity to close, so startActivity on the next line still
            // runs.
            finish();
            startActivity(LoginActivity.newIntent(this));
        } else {
            Runnable mTask = new Runnable() {
                @Override
                public void run() {
                    checkSpokesmanStatus();
                }
            };
            // The check starts 800 ms after initView.
            mHandler.postDelayed(mTask, 800);
        }
    }

    private void navigateToMine() {
        finish();
        Intent intent = SpokesmanMineActivity.newIntent(this);
        // Attaches the favors string to the intent through BaseActivity.setArguments before
        // launch.
        BaseActivity.setArguments(intent, getResString(R.string.spokesman_favors));
        startActivity(intent);
    }

    private void navigateToReward() {
        finish();
        startActivity(SpokesRewardActivity.newIntent(this,
                UrlConfig.Spokesman.getSpokesmanRewardUrl(),
                getResString(R.string.spokesman_favors)));
    }

    /**
     * 代言人身份和权限判定
     * <ul>
     * <li>判定通过 : 跳转至代言人个人中心页面</li>
     * <li>判定不通过或无网络 : 跳转至奖励规则页面</li>
     * <li>请求出错 : 提示错误并关闭页面</li>
     * </ul>
     */
    public void checkSpokesmanStatus() {
        showLoading(true);
        SpokesmanModel.checkSpokesmanRight(new ResponseCallback() {
            @Override
            public void onSuccess(Object o, boolean isCache) {
                // The cast assumes the model delivers a SpokesmanRightInfo; isCache is passed on
                // but not used when choosing the page.
                handleRightInfo((SpokesmanRightInfo) o, isCache);
            }

            public void handleRightInfo(SpokesmanRightInfo model, boolean isCache) {
                showLoading(false);
                if (model.isCorrect()) {
                    navigateToMine();
                } else {
                    navigateToReward();
                }
            }

            @Override
            public void onFailure(ResponseException ex) {
                showLoading(false);
                Misc.alert(SpokesmanActivity.this, ex.getDesc());
                finish();
            }

            @Override
            public void onNetworkError() {
                showLoading(false);
                // No network is treated like a failed check and opens the reward page.
                navigateToReward();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, including the delayed check.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_spokesman;
    }
}
