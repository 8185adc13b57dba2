/*
 * Lists recharge records fetched through DiamondApi in a ListView. initView adds spacing header
 * and footer views, sets a RechargeRecordAdapter and calls loadRecords, which shows progress and
 * starts the request with a RechargeRecordCallback built with this activity. The static getAdapter
 * gives code holding the activity access to that adapter.
 */
package com.jalvorix.zchat.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.ListView;

import cn.ab.xz.util.DiamondApi;
import cn.ab.xz.util.RechargeRecordAdapter;
import cn.ab.xz.util.RechargeRecordCallback;

import com.jalvorix.zchat.R;

public class ZChatRechargeRecordActivity extends ZChatBaseActivity {

    private ListView listView;
    private RechargeRecordAdapter adapter;

    private void loadRecords() {
        showProgress(true);
        // Both nulls are passed through unchanged, and the callback is constructed with this
        // activity.
        DiamondApi.getRechargeRecords(this, null, null, new RechargeRecordCallback(this));
    }

    public static RechargeRecordAdapter getAdapter(ZChatRechargeRecordActivity activity) {
        return activity.adapter;
    }

    public static final Intent newIntent(Context context) {
        return new Intent(context, ZChatRechargeRecordActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zchat_activity_recharge_record;
    }


    @Override
    protected void initView() {
        setHeaderVisible(true);
        setTitleResId(R.string.zchat_recharge_record);
        setBackVisible(true);

        listView = (ListView) findViewById(R.id.list);
        // Header and footer are added before setAdapter, which older Android versions require for
        // addHeaderView; both inflate the same spacing layout.
        listView.addHeaderView(LayoutInflater.from(this).inflate(R.layout.zchat_view_spacing, null));
        listView.addFooterView(LayoutInflater.from(this).inflate(R.layout.zchat_view_spacing, null));
        // Keeps dividers from being drawn next to the spacing views.
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);

        adapter = new RechargeRecordAdapter(this);
        listView.setAdapter(adapter);
        // Runs after the adapter field is set, so getAdapter already returns it when the request
        // starts.
        loadRecords();
    }
}
