/*
 * Loads the user's obtained list through CoinTaskModel, shows the total, and fills
 * HasObtainedAdapter with a flat list. Each group in the result contributes its date bean followed
 * by its detail beans, so the adapter receives headers and rows interleaved in one List<Object>.
 * An empty or missing result shows the no-income notice in place of the list.
 */
package com.jalvorix.mobao.android305.presenter.activity.cointask;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.ab.xz.zc.CoinTaskModel;
import cn.ab.xz.zc.HasObtainedAdapter;
import cn.ab.xz.zc.JsonResponseCallback;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.cointask.ObtainData;
import com.jalvorix.mobao.android305.entity.cointask.ObtainInfo;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.network.exception.ResponseException;

import java.util.ArrayList;
import java.util.List;

public class HasObtainedActivity extends BaseActivity {
    TextView totalText, noIncomeHint;
    ListView listView;
    HasObtainedAdapter adapter;

    public static Intent newIntent(Context context) {
        return new Intent(context, HasObtainedActivity.class);
    }

    @Override
    protected void initView() {
        setTitleText("已获得");
        showBackButton(true);

        totalText = (TextView) findViewById(R.id.has_obtain_number_tv);
        listView = (ListView) findViewById(R.id.income_list_view);
        noIncomeHint = (TextView) findViewById(R.id.has_no_income_notice);

        // The adapter survives repeated initView calls, and the ListView is reattached to it each
        // time.
        if (adapter == null) {
            adapter = new HasObtainedAdapter(this);
        }
        listView.setAdapter(adapter);

        loadObtainedList();
    }

    private void loadObtainedList() {
        showLoading(true);
        CoinTaskModel.getObtainedList(new JsonResponseCallback<ObtainInfo>(this, ObtainInfo.class, false, false) {
            @Override
            public void onSuccess(boolean auto, ObtainInfo info) {
                super.onSuccess(auto, info);
                showLoading(false);
                if (info != null && info.result != null) {
                    // An empty total leaves whatever text the view already shows.
                    if (!TextUtils.isEmpty(info.result.total)) {
                        totalText.setText(info.result.total);
                    }
                    // Visibility is set in both branches, so the notice and the list are never
                    // shown together.
                    if (info.result.classResult.size() <= 0) {
                        noIncomeHint.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        noIncomeHint.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        List<Object> data = new ArrayList<Object>();
                        // Two groups, one with three details and one with one, give six entries:
                        // date, three details, date, one detail.
                        for (ObtainData obtainData : info.result.classResult) {
                            data.add(obtainData.obtainDateBean);
                            data.addAll(obtainData.obtainDetailBean);
                        }
                        adapter.setDatas(data);
                    }
                } else {
                    noIncomeHint.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                super.onFailure(e);
                showLoading(false);
                Misc.alert(e.getDesc());
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.has_obtained_activity;
    }

}
