/*
 * Shows the signed-in user's withdrawal history as a list, with a cumulative withdrawal total
 * above it. initView first shows a cached total from app config when a success flag is set there.
 * It then starts two requests, each only if the stored access token passes checkToken: the
 * transfer-out history from the epoch to now, and the total transfer-out figure. Callback and
 * handler objects are given this activity, and the static accessors at the end expose its list,
 * adapter, list view and total label to code outside the class. The inner adapter renders each
 * record with a header on the first row, a date and time, a status label and the amount.
 */
package com.jalvorix.mobao.android305.presenter.activity.billing;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ab.xz.util.AccountFundsApi;
import cn.ab.xz.util.DateUtil;
import cn.ab.xz.util.OrderRepository;
import cn.ab.xz.util.AppConfigUtil;
import cn.ab.xz.util.WithdrawHistoryCallback;
import cn.ab.xz.util.WithdrawHistoryHandler;
import cn.ab.xz.util.WithdrawHistoryItemClickListener;
import cn.ab.xz.util.WithdrawTotalCallback;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.user.bean.BillingStatus;
import com.jalvorix.user.bean.Token;
import com.jalvorix.user.bean.TransferOutHistory;

import java.util.Date;
import java.util.List;

public class WithdrawHistoryActivity extends BaseActivity {

    public static final String TRANSACTION_ID = "transactionId";
    public static final String ACCOUNT_NUMBER = "accountNumber";
    public static final String ACCOUNT_NAME = "accountName";
    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String TYPE = "type";
    public static final String MONEY = "money";
    public static final String BILLING_STATUS_LIST = "billingStatusList";

    private ListView historyListView;
    private TextView totalText;
    private List<TransferOutHistory> transferHistories;
    private WithdrawHistoryAdapter adapter;
    /**
     * Prefix put in front of the formatted total; initView adds a currency suffix after the
     * amount.
     */
    private String totalLabel = "累计提现金额: ";

    /**
     * Created-time string of the most recently rendered row. getView overwrites it on every bind,
     * so it follows the order in which rows are drawn, not list order.
     */
    private String lastCreatedTime;
    /**
     * Handler bound to this activity; initView passes it to queryTransferOut, which hands it to
     * the history callback.
     */
    private Handler handler = new WithdrawHistoryHandler(this);

    /**
     * Sends the total request only when a stored token passes checkToken; otherwise nothing is
     * sent and the total text keeps whatever initView put there.
     */
    private void loadWithdrawTotal() {
        Token token = UserSecretInfoUtil.readAccessToken();
        if (UserSecretInfoUtil.checkToken(this, token)) {
            AccountFundsApi.fetchTotalTransferOutInfo(BaseApplication.getContext(), token.getToken(),
                    new WithdrawTotalCallback(this));
        }
    }

    /**
     * If the token check fails, the loading indicator is cleared and no request is sent. Otherwise
     * loading is switched on before the request is made, and this method does not switch it off
     * again.
     */
    public void queryTransferOut(String start, String end, final Handler handler) {
        Token token = UserSecretInfoUtil.readAccessToken();
            if (!UserSecretInfoUtil.checkToken(this, token)) {
                setLoading(false);
                return;
            }
            setLoading(true);

            OrderRepository.loadOrdersHistory(BaseApplication.getContext(), token.getToken(), start, end,
                    new WithdrawHistoryCallback(this, handler));
    }

    @Override
    protected void initView() {
        setBackButtonVisible(true);
        setSettingButtonVisible(true);
        setHeaderTitleRes(R.string.withdraw_nodes);
        historyListView = (ListView) findViewById(R.id.withdraw_nodes_listView);
        totalText = (TextView) findViewById(R.id.withdraw_nodes_total);

        // The cached total is shown only when GET_TRANSFEROUT_SUCCESS in WITH_MONEY_CONFIG is
        // true. With the defaults (false, 0.0) the total text stays as the layout defines it.
        boolean transferSuccess = AppConfigUtil.getBoolean(BaseApplication.getContext(), "WITH_MONEY_CONFIG",
                "GET_TRANSFEROUT_SUCCESS", false);
        double withdrawMoney = AppConfigUtil.getDouble(BaseApplication.getContext(), "WITH_MONEY_CONFIG",
                "WITHDRAWAL_MONEY", 0.0);
        if (transferSuccess) {
            totalText.setText(totalLabel + Misc.formatDoubleMoney(withdrawMoney) + "元");
        }

        // The range runs from the epoch string to the current date, so the whole history is
        // requested.
        String start = DateUtil.epochTimeString();
        String end = DateUtil.formatIso(Misc.getNowDate());
        queryTransferOut(start, end, handler);

        // The total is requested after the history request has been started; neither request waits
        // for the other.
        loadWithdrawTotal();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.withdraw_nodes_fragment;
    }

    /**
     * Reads the activity's transferHistories field on every call, so a list replaced through
     * setTransferHistories is picked up the next time the list asks the adapter for data.
     */
    public class WithdrawHistoryAdapter extends BaseAdapter {
        /**
         * Gives code that holds the adapter a reference to the outer activity; the row click
         * listener is built with this adapter.
         */
        public final WithdrawHistoryActivity activity = WithdrawHistoryActivity.this;

        @Override
        public int getCount() {
            // A null list and an empty list both give zero rows, so the adapter can be attached
            // before any data has arrived.
            if (transferHistories == null || transferHistories.isEmpty()) {
                return 0;
            } else {
                return transferHistories.size();
            }
        }

        @Override
        public Object getItem(int position) {
            // Assumes the list is not null; the ListView only asks for positions below getCount.
            return transferHistories.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are plain positions, so they do not stay stable across reloads.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final TransferOutHistory transferOutHistory = transferHistories.get(position);
            WithdrawHistoryViewHolder holder;
            // A new row inflates the layout and caches its child views in the tag. A recycled row
            // reuses that holder, so every field set below must be reset for each position.
            if (null == convertView) {
                holder = new WithdrawHistoryViewHolder();
                convertView = View.inflate(BaseApplication.getContext(), R.layout.withdraw_nodes_list_view_item, null);
                holder.topLine = (ImageView) convertView.findViewById(R.id.withdraw_notes_top_line);
                holder.topLabel = (TextView) convertView.findViewById(R.id.withdraw_notes_top);
                holder.moneyText = (TextView) convertView.findViewById(R.id.withdraw_nodes_money);
                holder.statusText = (TextView) convertView.findViewById(R.id.withdraw_status);
                holder.dateText = (TextView) convertView.findViewById(R.id.withdraw_notes_date);
                holder.timeText = (TextView) convertView.findViewById(R.id.withdraw_notes_time);

                convertView.setTag(holder);
            } else {
                holder = (WithdrawHistoryViewHolder) convertView.getTag();
            }

            /**
             * 给列表中加入标题
             */
            if (position == 0) {
                // Only row 0 shows the header line and label. The else branch hides them again on
                // recycled views that once held row 0.
                holder.topLine.setVisibility(View.VISIBLE);
                holder.topLabel.setVisibility(View.VISIBLE);
            } else {
                holder.topLine.setVisibility(View.GONE);
                holder.topLabel.setVisibility(View.GONE);
            }

            // A new listener is attached on every bind, so a recycled view always refers to its
            // current position and record.
            convertView.setOnClickListener(new WithdrawHistoryItemClickListener(this, position, transferOutHistory));

            // created is parsed as an ISO timestamp with milliseconds, then split into a day label
            // and a time-of-day label.
            Date createdTime = DateUtil.parseIsoMillis(transferOutHistory.getCreated());
            String time = DateUtil.formatTime(createdTime);
            String date = DateUtil.formatChineseDay(createdTime);
            holder.dateText.setText(date);
            holder.timeText.setText(time);

            // Colour and text are reset first because a recycled row may still carry the failure
            // colour or an earlier status.
            holder.statusText.setTextColor(getResources().getColor(R.color.common_text));
            holder.statusText.setText("");
            // Only the last status entry counts: 3 shows failed, 2 shows succeeded, anything else
            // shows in progress. With a null or empty list, the status text stays blank.
            if (transferOutHistory.getStatusList() != null && !transferOutHistory.getStatusList().isEmpty()) {
                BillingStatus billingStatus = transferOutHistory.getStatusList()
                        .get(transferOutHistory.getStatusList().size() - 1);
                int statusCode = billingStatus.getStatusCode();
                if (3 == statusCode) {
                    holder.statusText.setText("提现失败");
                    holder.statusText.setTextColor(BaseApplication.getContext().getResources()
                            .getColor(R.color.withdraw_status));
                } else if (2 == statusCode){
                    holder.statusText.setText("提现成功");
                } else {
                    holder.statusText.setText("处理中");
                }
            }

            // amount arrives as a string and is parsed to a double before formatting; a null or
            // non-numeric amount makes parseDouble throw while the row is being drawn.
            holder.moneyText.setText(Misc.formatDoubleMoney(Double.parseDouble(transferOutHistory.getAmount())));

            // Recorded after every bind; in a scrolled list this is the last row drawn, which is
            // not necessarily the oldest record.
            lastCreatedTime = transferOutHistory.getCreated();

            return convertView;
        }
    }

    /**
     * Static accessors let classes outside the activity read and replace its private list, adapter
     * and views.
     */
    public static List<TransferOutHistory> getTransferHistories(WithdrawHistoryActivity activity) {
        return activity.transferHistories;
    }

    public static void setTransferHistories(WithdrawHistoryActivity activity, List<TransferOutHistory> histories) {
        activity.transferHistories = histories;
    }

    public static WithdrawHistoryAdapter getAdapter(WithdrawHistoryActivity activity) {
        return activity.adapter;
    }

    public static void setAdapter(WithdrawHistoryActivity activity, WithdrawHistoryAdapter adapter) {
        activity.adapter = adapter;
    }

    public static ListView getHistoryListView(WithdrawHistoryActivity activity) {
        return activity.historyListView;
    }

    public static TextView getTotalText(WithdrawHistoryActivity activity) {
        return activity.totalText;
    }

    public static String getTotalLabel(WithdrawHistoryActivity activity) {
        return activity.totalLabel;
    }

    /**
     * Cached child views of one history row, stored as that row's tag.
     */
    static class WithdrawHistoryViewHolder {
        TextView moneyText;
        ImageView topLine;
        TextView topLabel;
        TextView statusText;
        TextView dateText;
        TextView timeText;
    }
}
