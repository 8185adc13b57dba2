/*
 * Full-screen host for MeFragment: with the header hidden, initView swaps the fragment into
 * content_container, and newIntent builds the Intent that opens this screen.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.ab.xz.util.MeFragment;

import com.jalvorix.mobao.android305.R;

public class MeActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, MeActivity.class);
    }

    @Override
    protected void initView() {
        setHeaderVisible(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        MeFragment meFragment = new MeFragment();
        fragmentTransaction.replace(R.id.content_container,meFragment);
        // This commit variant does not throw if state was already saved, at the cost of the change
        // possibly being lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_me;
    }
}
