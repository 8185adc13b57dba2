/*
 * Shows the logged-in user's income for the last 30 days as a list of bars, one row per day and
 * per income kind. initView requests the history through IncomeApi, and the callback sends the
 * bills as a what=1 message to the handler, which calls showIncomes. showIncomes runs
 * groupIncomesByDate and findMaxMoney in a TaskExecutor task and stores the results in the shared
 * list and maxMoney fields. It then posts the creation or refresh of the adapter. IncomeAdapter
 * reads both fields to size each row's bar against the largest row, so they must be set before the
 * adapter is attached or notified.
 */
package com.jalvorix.mobao.android305.presenter.activity.billing;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ab.xz.util.DateHelper;
import cn.ab.xz.zc.IncomeApi;
import cn.ab.xz.util.TaskExecutor;
import cn.ab.xz.util.UserSession;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.NewIncome;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.user.bean.Income;
import com.jalvorix.user.bean.IncomeHistoryInfo;
import com.jalvorix.user.bean.Token;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 历史收益活动
 */
public class IncomeHistoryActivity extends BaseActivity {
    /**
     * Created on the first result and only notified afterwards, so the ListView keeps a single
     * adapter instance.
     */
    private IncomeAdapter adapter;
    /**
     * Grouped rows, newest first; replaced as a whole by each showIncomes run and read by
     * IncomeAdapter on every bind.
     */
    private List<NewIncome> list;
    private ListView listView;
    private TextView hintView;
    /**
     * ProgressBar works in ints, so amounts are multiplied by 100 first, which keeps two decimal
     * places; 3.57 becomes 357.
     */
    private int moneyScale = 100;//用于控制增大
    private int pageOffset = 0;
    /**
     * Largest grouped amount, never below 1.0 because of findMaxMoney; every bar's maximum and the
     * label margin are derived from it.
     */
    private double maxMoney = 0.0f;
    /**
     * Suffixes appended to the day string to build grouping keys, so ad and non-ad income on the
     * same day stay separate rows.
     */
    public String adIncomeTag = "incomeTagAd";
    public String activityIncomeTag = "incomeTagActivity";

    /**
     * Created with the no-argument constructor while the activity is built, so messages are
     * handled on the main thread; what 1 carries the List<Income> sent by loadIncomes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showIncomes((List<Income>) msg.obj);
                    break;
            }
        }
    };

    /**
     * 加载布局
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.income_history_fragment;
    }

    /**
     * 处理布局
     */
    @Override
    protected void initView() {
        showTitleBar(true);
        showBackButton(true);
        showRightButton(false);
        setTitleRes(R.string.income_history);

        // Footer row shown under the income rows; it is added here, before showIncomes sets the
        // adapter.
        View view = View.inflate(this, R.layout.income_history_footer, null);

        listView = (ListView) findViewById(R.id.income_detail_listView);
        hintView = (TextView) findViewById(R.id.income_history_hint);

        listView.addFooterView(view);

        //加载最近30天的数据
        loadIncomes(DateHelper.addDays(Misc.getNowDate(), -30), DateHelper.toDateString(Misc.getNowDate()), handler);
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);

        v.getId();
    }

    /**
     * 展示历史收益列表
     * @param start 起始时间
     * @param end 结束时间
     */
    protected void loadIncomes(String start, String end, final Handler resultHandler) {
        // Read before the login check, but only dereferenced in the branch where isLoggedIn is
        // true.
        Token token = UserSession.getToken();

        // When not logged in, no request is made, so the list stays empty and the empty hint is
        // not shown.
        if (!UserSession.isLoggedIn()) {             //未登录时不加载
            showLoading(false);
        } else {
            showLoading(true);

            // Bills are not rendered here but handed to resultHandler, so row building always goes
            // through handleMessage and showIncomes.
            IncomeApi.getIncomeHistory(BaseApplication.getContext(), token.getToken(), "1", start, end, new IncomeApi.IncomeHistoryCallback() {
                long startTime = System.currentTimeMillis();

                @Override
                public void onFailure() {
                    showLoading(false);
                }

                @Override
                public void success(IncomeHistoryInfo incomeHistoryInfo) {
                    // A missing info object or bill list shows the empty hint without sending a
                    // message, so the list keeps whatever rows it already had.
                    if (incomeHistoryInfo != null && incomeHistoryInfo.getBills() != null) {
                        // An empty bill list still sends a message; showIncomes then groups it
                        // into zero rows behind the visible hint.
                        if (incomeHistoryInfo.getBills().size() == 0) {
                            hintView.setVisibility(View.VISIBLE);
                        } else {
                            hintView.setVisibility(View.GONE);
                        }
                        Message message = Message.obtain();
                        message.what = 1;
                        if (incomeHistoryInfo != null)
                            message.obj = incomeHistoryInfo.getBills();
                        else
                            message.obj = null;

                        resultHandler.sendMessage(message);
                        showLoading(false);
                    } else {
                        hintView.setVisibility(View.VISIBLE);
                        showLoading(false);
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    /**
     * 获取最大金额
     */
    private double findMaxMoney(List<NewIncome> list) {
        // Starting at 1.0 rather than 0 keeps maxMoney at least 1 even for an empty list or small
        // amounts; with amounts 0.4 and 0.7 the result is 1.0.
        double max = 1.0;
        for (NewIncome income : list) {
           max = income.money > max ? income.money : max;
        }
        return max;
    }

    private void showIncomes(final List<Income> incomes) {
        TaskExecutor.getInstance().execute(new TaskExecutor.Task() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onException(Exception e) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void run() {
                // list and maxMoney are both assigned inside the task, before the UI update is
                // posted.
                list = groupIncomesByDate(incomes);
                // Null comes back only for a null incomes argument; the loading indicator is
                // cleared and the adapter is left untouched.
                if (list == null) {
                    BaseApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            showLoading(false);
                        }
                    });
                    return;
                } else {
                    maxMoney = findMaxMoney(list);
                    BaseApplication.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The first result creates and attaches the adapter, and later results
                            // only notify it, because list has already been replaced on the field
                            // the adapter reads.
                            if (adapter == null) {
                                adapter = new IncomeAdapter();
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            showLoading(false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sums amounts per day and per kind, with type 1 counted as ad income and other non-zero types
     * as activity income, keeping first-seen order in a LinkedHashMap before sorting. For example,
     * type 1 amounts 2.0 and 3.0 plus a type 2 amount 1.5 on the same day give two rows: ad 5.0
     * and activity 1.5.
     */
    private List<NewIncome> groupIncomesByDate(List<Income> incomes) {
        if (incomes != null) {
            Map<String, NewIncome> map = new LinkedHashMap<String, NewIncome>();
            for (Income income : incomes) {
                String date = DateHelper.toDayString(DateHelper.toDate(income.getCreated()));
                String key;
                //type为0时结束统计
                if (income.getType() == 0) {
                    // The loop ends here, so the type 0 entry and every entry after it in the
                    // input are left out of the totals.
                    break;
                } else if (income.getType() == 1) {
                    key = date + adIncomeTag;
                } else {
                    key = date + activityIncomeTag;
                }
                // The first entry for a key creates the row with its amount, and later entries
                // with the same key add to that row's money.
                NewIncome item = map.get(key);
                if (item == null) {
                    item = new NewIncome();
                    if (income.getType() == 1) {
                        item.setAdIncome(true);
                    } else {
                        item.setAdIncome(false);
                    }
                    //此时的日期已经转化为标准形式
                    item.date = date;
                    item.money = income.getAmount();
                    map.put(key, item);
                } else {
                    item.money += income.getAmount();
                }
            }
            Set<String> keys = map.keySet();
            // Rows are copied in first-seen order; Collections.sort is stable, so an ad row and an
            // activity row with the same date keep that order until the reverse flips it.
            List<NewIncome> list = new ArrayList<NewIncome>();
            for (String key : keys) {
                list.add(map.get(key));
            }
            //按日期排正序
            Collections.sort(list, new DateComparator());
            //反转为倒序，最新的显示在前面
            Collections.reverse(list);
            return list;
        } else {
            return null;
        }
    }

    /**
     * 自定义专门用于比较收益日期的比较器
     */
    class DateComparator implements Comparator {
        private DateComparator() {
        }

        @Override
        public int compare(Object o1, Object o2) {
            // The casts are unchecked; the comparator is only built in groupIncomesByDate and
            // applied to its NewIncome list.
            return compareDates((NewIncome) o1, (NewIncome) o2);
        }

        /**
         * Orders rows by the natural String order of their date strings, so chronological order
         * depends on DateHelper.toDayString producing a format that sorts that way.
         */
        public int compareDates(NewIncome income1, NewIncome income2) {
            /**
             * 按照正序排
             */
            return income1.date.compareTo(income2.date);
        }
    }

    /**
     * 收益列表适配器
     */
    class IncomeAdapter extends BaseAdapter {
        private IncomeAdapter() {
        }

        @Override
        public int getCount() {
            // Guards against list still being null before the first showIncomes run.
            return list == null || list.isEmpty() ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            NewIncome income = list.get(position);
            // Recycled rows carry their ViewHolder as a tag, so findViewById runs only when a row
            // is first inflated.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(BaseApplication.getContext(), R.layout.income_progressbar, null);
                holder = new ViewHolder();
                holder.moneyText = (TextView) convertView.findViewById(R.id.income_progress_tv_money);
                holder.dateText = (TextView) convertView.findViewById(R.id.income_progress_tv_date);
                holder.activityProgress = (ProgressBar) convertView.findViewById(R.id.income_progress_with_activity);
                holder.adProgress = (ProgressBar) convertView.findViewById(R.id.income_progress_with_ad);
                convertView.setTag(holder);
            }
            // Padding is set on every bind because a recycled row may earlier have been shown at
            // position 0.
            int step = getResources().getDimensionPixelOffset(R.dimen.income_progressbar_padding2);
            //首行增加间距
            if (position == 0) {
                convertView.setPadding(0, step * 2, 0, step);
            } else {
                convertView.setPadding(0, step, 0, step);
            }
            holder.moneyText.setText(Misc.formatDoubleMoney(income.money) + "");
            holder.dateText.setText(income.date);

            // A fixed base of eight ninths of the scaled maximum is added to both progress and
            // max, so small amounts still show a visible bar. With maxMoney 10.0, pagePadding is
            // (int)(1000*8/9) = 888 and max is 1888; a 5.0 row gets progress 1388, about 74% full,
            // while a 0.0 row still shows 888, about 47%.
            int pagePadding = (int) (maxMoney * moneyScale * 8 / 9);
            // Each row shows exactly one of the two bars, and the other is hidden explicitly
            // because a recycled row may have shown the other kind.
            if (income.isAdIncome()) {
                holder.adProgress.setVisibility(View.VISIBLE);
                holder.activityProgress.setVisibility(View.GONE);
                holder.adProgress.setMax((int) (maxMoney * moneyScale)+pagePadding);
                holder.adProgress.setProgress((int) (income.money * moneyScale) + pagePadding);
            } else {
                holder.activityProgress.setVisibility(View.VISIBLE);
                holder.adProgress.setVisibility(View.GONE);
                holder.activityProgress.setMax((int) (maxMoney * moneyScale)+pagePadding);
                holder.activityProgress.setProgress((int) (income.money * moneyScale) + pagePadding);
            }

            //动态设置margin
            RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) holder.moneyText.getLayoutParams();
            // The right margin grows with the unfilled share of the bar: for the 5.0 row above it
            // is the list width times (1 - 1388/1888), about 26%, plus the progressTextMargin
            // dimension. getWidth() returns 0 until the list has been laid out.
            int margin = (int) (listView.getWidth() *
                    (1 - (income.money * moneyScale + pagePadding) / (maxMoney * moneyScale + pagePadding)))
                    + getResources().getDimensionPixelSize(R.dimen.progressTextMargin);
            localLayoutParams.rightMargin = margin;
            holder.moneyText.setLayoutParams(localLayoutParams);
            return convertView;
        }
    }
    /**
     * 缓存列表项中的控件
     */
    static class ViewHolder {
        TextView moneyText;
        TextView dateText;
        ProgressBar adProgress;
        ProgressBar activityProgress;
    }
}
