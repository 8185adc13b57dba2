/*
 * Shows the session user's diamond bill in a pull-to-refresh list titled as a 30-day bill.
 * initView wires the adapter and the refresh listener, shows both the progress dialog and the
 * list's refreshing state, then loadBills asks DiamondApi for this user's bills and hands the
 * reply to DiamondBillCallback. refreshBills lets outside code reload, and the static getters
 * expose the empty view, list and adapter.
 */
package com.jalvorix.zchat.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.ab.xz.util.BillRefreshListener;
import cn.ab.xz.util.ClickBinder;
import cn.ab.xz.util.DiamondApi;
import cn.ab.xz.util.DiamondBillAdapter;
import cn.ab.xz.util.DiamondBillCallback;
import cn.ab.xz.util.UserSession;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvorix.zchat.R;

public class ZChatDiamondBillActivity extends ZChatBaseActivity {
    private static final String TAG = ZChatDiamondBillActivity.class.getSimpleName();
    private PullToRefreshListView billListView;
    private View emptyView;
    private View rechargeButton;
    private DiamondBillAdapter billAdapter;

    private void loadBills() {
        // The user id is read from UserSession on every load, so a reload always uses the current
        // session user.
        String userId = UserSession.getUserId(this);
        DiamondApi.getDiamondBills(false, this, userId, new DiamondBillCallback(this));
    }

    /**
     * New Intent for {@link ZChatDiamondBillActivity}.
     */
    public static final Intent newIntent(Context context) {
        Intent intent = new Intent(context, ZChatDiamondBillActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setHeaderVisible(true);
        setTitleText("30日钻石账单");
        setBackVisible(true);
        emptyView = findViewById(R.id.zchat_none);
        rechargeButton = findViewById(R.id.zchat_recharge);
        rechargeButton.setOnClickListener(this);

        billListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh);
        ClickBinder.bindPullToRefresh(billListView);
        billAdapter = new DiamondBillAdapter(this);
        billListView.setAdapter(billAdapter);
        billListView.setOnRefreshListener(new BillRefreshListener(this));

        // Both the progress dialog and the list's refreshing indicator are shown before the
        // request is sent.
        showProgress(true);
        billListView.setRefreshing();

        loadBills();
    }

    /**
     * Static bridge to the private loadBills for code outside the class.
     */
    public static void refreshBills(ZChatDiamondBillActivity activity) {
        activity.loadBills();
    }

    @Override
    public void onClick(View v) {
        // The recharge button is matched by view identity rather than by id; every other click
        // goes to the base handler.
        if (v == rechargeButton) {
            // the recharge button is consumed here without further action
        } else {
            super.onClick(v);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diamond_bill;
    }

    public static View getEmptyView(ZChatDiamondBillActivity zChatDiamondBillActivity) {
        return zChatDiamondBillActivity.emptyView;
    }

    public static PullToRefreshListView getBillListView(ZChatDiamondBillActivity zChatDiamondBillActivity) {
        return zChatDiamondBillActivity.billListView;
    }

    public static DiamondBillAdapter getBillAdapter(ZChatDiamondBillActivity zChatDiamondBillActivity) {
        return zChatDiamondBillActivity.billAdapter;
    }
}
