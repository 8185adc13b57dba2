/*
 * Shows the user's monthly points history. initView attaches IntegralDetailAdapter once and starts
 * the request. On success each monthlyScore item is copied into a list that is handed to the
 * adapter, and on failure the error description is alerted.
 */
package com.jalvorix.mobao.android305.presenter.activity.cointask;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import cn.ab.xz.zc.CoinTaskModel;
import cn.ab.xz.zc.IntegralDetailAdapter;
import cn.ab.xz.zc.ResultCallback;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.cointask.ObtainIntegralDetailInfo;
import com.jalvorix.mobao.android305.entity.cointask.ObtainIntegralDetailItem;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.network.exception.ResponseException;

import java.util.ArrayList;
import java.util.List;

public class IntegralDetailActivity extends BaseActivity {

    private ListView listView;
    private IntegralDetailAdapter adapter;

    public static void launch(Context context){
        context.startActivity(new Intent(context, IntegralDetailActivity.class));
    }

    @Override
    protected void initView() {
        setTitleText("积分明细");
        showBackButton(true);

        listView = (ListView) findViewById(R.id.integral_list_view);

        // The adapter is created and attached together, and only on the first initView call.
        if (adapter == null) {
            adapter = new IntegralDetailAdapter(this);
            listView.setAdapter(adapter);
        }

        loadDetailList();
    }

    private void loadDetailList() {
        // Created fresh for each load and captured by the callback, which fills it before passing
        // it to the adapter.
        final List<Object> items = new ArrayList<Object>();
        CoinTaskModel.getIntegralDetail(new ResultCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Object result) {
                // The result is cast without a type check, so CoinTaskModel must deliver an
                // ObtainIntegralDetailInfo here.
                handleResult((ObtainIntegralDetailInfo)result);
            }

            public void handleResult(ObtainIntegralDetailInfo result) {
                for(ObtainIntegralDetailItem obtainIntegralDetailItem:result.monthlyScore){
                    items.add(obtainIntegralDetailItem);
                }
                // setDatas is called only after every item has been added, so the adapter receives
                // the complete list at once.
                adapter.setDatas(items);
            }

            @Override
            public void onFailure(ResponseException exception) {
                // No loading indicator is shown in this screen, so failure only alerts the error
                // description.
                Misc.alert(exception.getDesc());
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.integral_detail_activity;
    }

}
