/*
 * Displays the signed-in user's bill entries in a pull-to-refresh list, loading them page by page
 * through BillRequest. When the first page comes back empty, it shows an empty-state message and a
 * button instead. initView wires the list's pull-down and pull-up gestures to loadBills, whose
 * callback merges each page into the shared bills list that BillAdapter renders. The fields
 * refreshing, page and hasMore carry state from a gesture to the asynchronous callback it
 * triggers. Tapping an entry that has an order number, the empty-state button, or the title bar's
 * right text each opens RefreshWebViewActivity.
 */
package com.jalvorix.mobao.android305.presenter.activity.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.ab.xz.zc.BillAdapter;
import cn.ab.xz.zc.BillRequest;
import cn.ab.xz.util.DeviceInfoUtil;
import cn.ab.xz.zc.UrlManager;
import cn.ab.xz.util.UrlUtils;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.Bill;
import com.jalvorix.user.bean.BillInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IncomeBillActivity2 extends BaseActivity {
    /**
     * True when the latest request is a pull-down reload whose result replaces the list, false
     * when it is a pull-up whose result is appended; the asynchronous callback reads this, not a
     * value captured at request time.
     */
    private boolean refreshing = true;
    /**
     * Last page requested by a pull-up; a pull-down requests page 1 without resetting this
     * counter.
     */
    private int page = 1;
    /**
     * Size of bills just before the latest append, used by the callback to keep the scroll
     * position steady.
     */
    private int previousSize = 0;
    /**
     * Backing list handed by reference to BillAdapter, so it is only ever cleared and refilled in
     * place, never reassigned.
     */
    private List<Bill> bills = new ArrayList<Bill>();
    /**
     * Cleared once any response holds fewer than 20 entries; after that a pull-up does nothing.
     */
    private boolean hasMore = true;
    private Button makeMoneyButton;
    private TextView emptyMessageView;
    private PullToRefreshListView pullListView;
    private BillAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.income_bill_activity2;
    }

    @Override
    protected void initView() {

        this.showBackButton(true);
        this.setRightVisible(true);
        this.setRightTextButton("收益规则");
        this.setTitleText("30日金币账单");
        this.setRightTextBackground(R.drawable.income_rule_background);

        makeMoneyButton = (Button) this.findViewById(R.id.income_bill_make_money_method_button);
        emptyMessageView = (TextView) this.findViewById(R.id.income_bill_empty_message_tv);
        makeMoneyButton.setOnClickListener(this);
        // Both empty-state views stay hidden until the first page's result decides which views to
        // show.
        makeMoneyButton.setVisibility(View.GONE);
        emptyMessageView.setVisibility(View.GONE);

        pullListView = (PullToRefreshListView) this.findViewById(R.id.income_bill_pull_to_refresh_list_view);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Set before the request so the callback replaces the list rather than appending
                // to it.
                refreshing = true;
                loadBills(false, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Once hasMore is false, the pull-up gesture neither advances the page nor sends a
                // request.
                if (hasMore) {
                    refreshing = false;
                    page++;
                    loadBills(false, page);
                }
            }
        });

        pullListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The proxy flags pick the header (true, false) or the footer (false, true), so the first
        // three labels apply to pulling down and the last three to pulling up.
        pullListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        pullListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("加载中");
        pullListView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开加载数据");
        pullListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载下一页");
        pullListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载中");
        pullListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载数据");
        pullListView.setPullToRefreshOverScrollEnabled(true);
        // Initial load with refreshHeader true, which makes the callback replace bills whatever
        // the refreshing flag says.
        loadBills(true, 1);

        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is taken by the pull-to-refresh header
                Bill bill = bills.get(position - 1);
                // Entries without an order number have no detail page, so tapping them does
                // nothing.
                if (bill.getOrderNo() == null || bill.getOrderNo().isEmpty()) {
                    return;
                }
                String billDetailUrl = UrlManager.config.getBillDetailUrl();
                // LinkedHashMap keeps insertion order, so anything that iterates it sees userId,
                // orderId, deviceId in that order.
                Map<String, String> params = new LinkedHashMap<String, String>();
                params.put("userId", UserSecretInfoUtil.getUserId());
                params.put("orderId", bill.getOrderNo());
                params.put("deviceId", DeviceInfoUtil.getDeviceId(BaseApplication.getContext()));
                billDetailUrl = UrlUtils.appendParams(billDetailUrl, params);
                Bundle bundle = new Bundle();
                bundle.putString("WEB_VIEW_TITLE", bill.getDesc());
                bundle.putString("WEB_VIEW_LOAD_URL", billDetailUrl);
                Intent intent = new Intent(IncomeBillActivity2.this, RefreshWebViewActivity.class);
                // Title and URL travel inside a nested Bundle stored under this extra key rather
                // than as top-level extras.
                intent.putExtra("WebviewBundelName", bundle);
                startActivity(intent);

            }
        });
    }

    /**
     * Requests one page of bills; refreshHeader is passed through to BillRequest and, in the
     * callback, forces the result to replace the list.
     */
    private void loadBills(final boolean refreshHeader, final int pageNumber) {

        BillRequest.request(refreshHeader, BaseApplication.getContext(),
                UserSecretInfoUtil.readAccessToken().getToken(), pageNumber, UserSecretInfoUtil.getUserId(),
                new BillRequest.Callback() {

                    @Override
                    public void onSuccess(BillInfo billInfo) {
                        // Drops responses that arrive when isAlive() reports false, so no views
                        // are touched.
                        if (!isAlive()) {
                            return;
                        }
                        // Only a page-1 response decides between the list and the empty state; a
                        // later empty page leaves the views as they are.
                        if (pageNumber == 1) {
                            if (billInfo == null || billInfo.getMonthlyBalance() == null || billInfo.getMonthlyBalance().isEmpty()) {
                                emptyMessageView.setVisibility(View.VISIBLE);
                                makeMoneyButton.setVisibility(View.VISIBLE);
                                pullListView.setVisibility(View.GONE);
                            } else {
                                emptyMessageView.setVisibility(View.GONE);
                                makeMoneyButton.setVisibility(View.GONE);
                                pullListView.setVisibility(View.VISIBLE);
                            }
                        }

                        // A null or empty result stops here, so bills, hasMore and the adapter
                        // stay unchanged.
                        if (billInfo == null || billInfo.getMonthlyBalance() == null || billInfo.getMonthlyBalance().isEmpty()) {
                            return;
                        }
                        // Three cases: the initial load or a pull-down replaces the list, and a
                        // pull-up appends the page after noting the old size.
                        if (refreshHeader) {
                            bills.clear();
                            bills.addAll(billInfo.getMonthlyBalance());
                        } else if (refreshing) {
                            if (billInfo != null && billInfo.getMonthlyBalance() != null && !billInfo.getMonthlyBalance().isEmpty()) {
                                List<Bill> list = billInfo.getMonthlyBalance();
                                bills.clear();
                                bills.addAll(list);
                            }
                        } else {
                            previousSize = bills.size();
                            bills.addAll(billInfo.getMonthlyBalance());
                        }

                        // A short page marks the end; for example, a page of 12 entries sets
                        // hasMore false, while exactly 20 leaves room for another request.
                        if (20 > billInfo.getMonthlyBalance().size()) {
                            hasMore = false;
                        }

                        // The adapter is created on the first non-empty result and reuses the same
                        // bills list afterwards, so later pages only need a change notification.
                        if (adapter == null) {
                            adapter = new BillAdapter(IncomeBillActivity2.this, bills);
                            pullListView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                        if (!refreshHeader) {
                            if (!refreshing) {
                                // keep the previously visible items in place after appending a page
                                int visibleCount = pullListView.getRefreshableView().getLastVisiblePosition() - pullListView.getRefreshableView().getFirstVisiblePosition() - 1;
                                pullListView.getRefreshableView().setSelection(previousSize - visibleCount);
                            }

                            // Once the last page has arrived, the footer drops its loading
                            // drawable and every footer label switches to an end-of-list message.
                            if (!hasMore) {
                                pullListView.getLoadingLayoutProxy(false, true).setLoadingDrawable(null);
                                pullListView.getLoadingLayoutProxy(false, true).setPullLabel("已经到底部");
                                pullListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("已经到底部");
                                pullListView.getLoadingLayoutProxy(false, true).setReleaseLabel("已经到底部");
                            }
                        }
                        // Ends the header or footer refresh animation started by the gesture.
                        pullListView.onRefreshComplete();
                    }

                    @Override
                    public void onError(ResponseException e) {
                        // Error responses also end the refresh animation, so the list does not
                        // stay stuck in its loading state.
                        pullListView.onRefreshComplete();
                    }

                    @Override
                    public void onFinish() {
                        pullListView.onRefreshComplete();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the empty-state button is handled here; other views are left to the super call
        // above.
        switch (v.getId()) {
            case R.id.income_bill_make_money_method_button:
                String moneyUrl = UrlManager.config.getEarnMoneyUrl();
                LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                params.put("userId", UserSecretInfoUtil.getUserId());
                params.put("deviceId", DeviceInfoUtil.getDeviceId(BaseApplication.getContext()));
                // The earn-money page gets userId and deviceId as query parameters, in the same
                // way as the bill detail URL.
                moneyUrl = UrlUtils.appendParams(moneyUrl, params);
                Bundle bundle = new Bundle();
                bundle.putString("WEB_VIEW_TITLE", BaseApplication.getContext().getString(R.string.to_make_money));
                bundle.putString("WEB_VIEW_LOAD_URL", moneyUrl);
                Intent intent = new Intent(BaseApplication.getContext(), RefreshWebViewActivity.class);
                intent.putExtra("WebviewBundelName", bundle);
                startActivity(intent);

                break;
            default:
                break;

        }
    }

    @Override
    public void onRightTxtClick(View v) {

        // The right-hand title text opens the income rules page in the same web view activity.
        startActivity(RefreshWebViewActivity.newIntent(this, UrlManager.config.getIncomeRuleUrl(), "收益规则"));
    }

}
