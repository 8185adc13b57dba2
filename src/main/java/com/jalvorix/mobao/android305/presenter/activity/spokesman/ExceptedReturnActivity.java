/*
 * Shows a total amount and a list of expected-return entries fetched through SpokesmanModel, with
 * a title-bar button that opens a rules web page. initView binds the views, adds list footers,
 * attaches the adapter, shows placeholders through showInfo(null) and then starts the request. A
 * successful response goes through showInfo, while a failure hides the loader and alerts the error
 * description, keeping whatever was shown before.
 */
package com.jalvorix.mobao.android305.presenter.activity.spokesman;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ab.xz.zc.SpokesmanModel;
import cn.ab.xz.zc.ExceptedReturnAdapter;
import cn.ab.xz.zc.UrlConfig;
import cn.ab.xz.zc.JsonResponseCallback;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.spokesman.SpokesmanExceptedReturnInfo;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.network.exception.ResponseException;

public class ExceptedReturnActivity extends BaseActivity {

    private TextView totalAmountView;

    private ListView listView;

    private ExceptedReturnAdapter adapter;

    /**
     * Builds an explicit intent with no extras.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ExceptedReturnActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        showBackButton(true);
        setRightImageRes(R.drawable.ic_question_mark);
        showRightImageButton(true);
        setTitleRes(R.string.excepted_return);

        totalAmountView = ((TextView) findViewById(R.id.amount_diamond));
        listView = (ListView) findViewById(R.id.list);
        // Footers are added before setAdapter below, which ListView required before Android 4.4.
        setupListView(listView);

        adapter = new ExceptedReturnAdapter(this);
        listView.setAdapter(adapter);

        // Puts "--" and an empty adapter on screen until the request returns.
        showInfo(null);
        loadData();
    }

    private void setupListView(ListView listView) {

        LayoutInflater inflater = LayoutInflater.from(this);
        View datum = inflater.inflate(R.layout.notice_frame_layout, null);
        View notice = findViewById(R.id.notice);
        View footer = inflater.inflate(R.layout.layout_empty, null);

        // Footers appear in the order they are added, so the notice frame sits above the empty
        // layout.
        listView.addFooterView(datum);
        listView.addFooterView(footer);

        listView.setOnScrollListener(new ListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
            }

        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_excepted_return;
    }

    @Override
    public void onRightImgBtnClick(View v) {
        // The question-mark button opens the rules URL in a web page titled with the rules string.
        startActivity(RefreshWebViewActivity.newIntent(this, UrlConfig.Spokesman.getExceptedReturnRulesUrl(),
                getString(R.string.excepted_return_rules)));
    }

    private void loadData() {
        showLoading(true);
        SpokesmanModel.getExceptedReturn(new JsonResponseCallback<SpokesmanExceptedReturnInfo>(this,
                SpokesmanExceptedReturnInfo.class,
                true, true) {
            @Override
            public void onSuccess(boolean isCache, SpokesmanExceptedReturnInfo data) {
                // The base callback runs first, then the loader is hidden; the isCache flag is
                // ignored, so every success replaces what is shown.
                super.onSuccess(isCache, data);
                showLoading(false);
                showInfo(data);
            }

            @Override
            public void onFailure(ResponseException e) {
                super.onFailure(e);
                showLoading(false);
                // Only the error description is shown; the total and list keep their previous
                // content.
                Misc.alert(ExceptedReturnActivity.this, e.getDesc());
            }
        });
    }

    /**
     * Null data or a null result shows "--" and clears the adapter; an empty total also shows
     * "--", and the list comes from reorganization(data) rather than from the raw result.
     */
    private void showInfo(SpokesmanExceptedReturnInfo data) {
        if (data != null && data.getResult() != null) {

            SpokesmanExceptedReturnInfo.Result result = data.getResult();

            totalAmountView.setText(!TextUtils.isEmpty(result.getTotal()) ? result.getTotal()
                    : "--");

            adapter.setDatas(SpokesmanExceptedReturnInfo.reorganization(data));
        } else {
            totalAmountView.setText("--");

            adapter.setDatas(null);
        }
    }

}
