/*
 * Lists the user's exchange records in a ListView fed by ExchangeRecordAdapter. initView adds
 * spacing views above and below the rows, attaches the adapter, then starts the record request
 * with progress shown, handing RecordCallback this activity. getRecordAdapter exposes the adapter
 * to outside code, and newIntent builds the launching intent.
 */
package com.jalvorix.zchat.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.ListView;

import cn.ab.xz.util.ExchangeApi;
import cn.ab.xz.util.ExchangeRecordAdapter;
import cn.ab.xz.util.RecordCallback;

import com.jalvorix.zchat.R;

public class ZChatExchangeRecordActivity extends ZChatBaseActivity {

    private ListView recordListView;
    private ExchangeRecordAdapter recordAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.zchat_activity_exchange_record;
    }

    @Override
    protected void initView() {
        setHeaderVisible(true);
        setTitleResId(R.string.zchat_exchange_record);
        setBackVisible(true);
        recordListView = (ListView) findViewById(R.id.list);
        // The header and footer go in before setAdapter, which older Android versions require.
        // Their dividers are switched off so that only the record rows are separated.
        recordListView.addHeaderView(LayoutInflater.from(this).inflate(R.layout.zchat_view_spacing, null));
        recordListView.addFooterView(LayoutInflater.from(this).inflate(R.layout.zchat_view_spacing, null));
        recordListView.setHeaderDividersEnabled(false);
        recordListView.setFooterDividersEnabled(false);
        recordAdapter = new ExchangeRecordAdapter(this);
        recordListView.setAdapter(recordAdapter);
        loadRecords();
    }

    private void loadRecords(){
        showProgress(true);
        ExchangeApi.getExchangeRecords(this, null, null, null, new RecordCallback(this));
    }

    public static final Intent newIntent(Context context){
        Intent intent = new Intent(context, ZChatExchangeRecordActivity.class);
        return intent;
    }

    public static ExchangeRecordAdapter getRecordAdapter(ZChatExchangeRecordActivity $this) {
        return $this.recordAdapter;
    }
}
