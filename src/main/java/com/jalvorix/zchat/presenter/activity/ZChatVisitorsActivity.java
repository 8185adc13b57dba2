/*
 * Shows visitors in a four-column pull-to-refresh grid. initView wires the adapter, refresh and
 * item-click listeners, then shows progress, puts the grid into its refreshing state and requests
 * visitors from VisitorsModel with a callback bound to this activity. Public static methods let
 * outside code that holds the activity start another request and reach the adapter and the grid.
 */
package com.jalvorix.zchat.presenter.activity;

import android.content.Context;
import android.content.Intent;

import cn.ab.xz.util.ClickBinder;
import cn.ab.xz.util.VisitorAdapter;
import cn.ab.xz.util.VisitorItemClickListener;
import cn.ab.xz.util.VisitorsLoadCallback;
import cn.ab.xz.util.VisitorsModel;
import cn.ab.xz.util.VisitorsRefreshListener;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jalvorix.zchat.R;

public class ZChatVisitorsActivity extends ZChatBaseActivity {

    @SuppressWarnings("unused")
    private static final String TAG = ZChatVisitorsActivity.class.getSimpleName();

    /** gridview list */
    private PullToRefreshGridView visitorsGrid;

    private VisitorAdapter visitorsAdapter;

    /**
     * Each call starts a new VisitorsModel request; results go to the callback and are not
     * returned here.
     */
    private void requestVisitors() {
        VisitorsModel.getVisitors(new VisitorsLoadCallback(this, this));
    }

    public static void loadVisitors(ZChatVisitorsActivity activity) {
        activity.requestVisitors();
    }

    public static VisitorAdapter getVisitorsAdapter(ZChatVisitorsActivity activity) {
        return activity.visitorsAdapter;
    }

    public static PullToRefreshGridView getVisitorsGrid(ZChatVisitorsActivity activity) {
        return activity.visitorsGrid;
    }

    public static final Intent newIntent(Context context) {
        Intent intent = new Intent(context, ZChatVisitorsActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setHeaderVisible(true);

        setTitleResId(R.string.zchat_visitors);

        setBackVisible(true);

        visitorsGrid = (PullToRefreshGridView) this.findViewById(R.id.pull_to_refresh);
        // Columns are set on the wrapped GridView returned by getRefreshableView.
        visitorsGrid.getRefreshableView().setNumColumns(4);

        ClickBinder.bind(visitorsGrid);

        visitorsAdapter = new VisitorAdapter(this);
        visitorsGrid.setAdapter(visitorsAdapter);
        visitorsGrid.setOnRefreshListener(new VisitorsRefreshListener(this));
        visitorsGrid.setOnItemClickListener(new VisitorItemClickListener(this));

        // 显示等待提示
        showProgress(true);
        // The grid enters its refreshing state before the first request, so the initial load shows
        // the same indicator as a pull refresh.
        visitorsGrid.setRefreshing();
        requestVisitors();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zchat_visitors;
    }

}
