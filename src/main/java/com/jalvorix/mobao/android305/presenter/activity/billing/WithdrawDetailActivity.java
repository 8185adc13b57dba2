/*
 * Turns the bundle extra into plain text rows, one per field and then one per billing status, and
 * shows them in a ListView. The ListView is built in code and added to the content container of
 * the shared R.layout.activity_me layout.
 */
package com.jalvorix.mobao.android305.presenter.activity.billing;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.user.bean.BillingStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * One withdrawal: amount, account, transaction id and the states it went through, from the bundle
 * WithdrawHistoryItemClickListener passes under WITHDRAW_DETAIL_BUNDLE_NAME.
 */
public class WithdrawDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_me;
    }

    @Override
    protected void initView() {
        setBackButtonVisible(true);
        setHeaderTitle("提现详情");
        List<String> rows = new ArrayList<String>();
        Bundle bundle = getIntent().getBundleExtra("WITHDRAW_DETAIL_BUNDLE_NAME");
        // Without the bundle the list stays empty and only the header shows.
        if (bundle != null) {
            // getString gives null for a missing key, and string concatenation then prints null
            // after the label.
            rows.add("提现金额：" + bundle.getString("money"));
            rows.add("收款账户：" + bundle.getString("accountNumber"));
            rows.add("收款人：" + bundle.getString("accountName"));
            rows.add("交易号：" + bundle.getString("transactionId"));
            @SuppressWarnings("unchecked")
            List<BillingStatus> statusList = (List<BillingStatus>) bundle.getSerializable("billingStatusList");
            if (statusList != null) {
                for (BillingStatus status : statusList) {
                    rows.add(statusText(status.getStatusCode()));
                }
            }
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        ((FrameLayout) findViewById(R.id.content_container)).addView(listView);
    }

    /**
     * The same reading of a status code as the history list: 3 failed, 2 succeeded, else pending.
     */
    private static String statusText(int statusCode) {
        // For example, code 3 gives 提现失败, code 2 gives 提现成功, and 0, 1 or any other value gives
        // 处理中.
        if (3 == statusCode) {
            return "提现失败";
        } else if (2 == statusCode) {
            return "提现成功";
        }
        return "处理中";
    }
}
