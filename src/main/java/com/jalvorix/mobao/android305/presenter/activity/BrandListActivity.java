/*
 * Lists brand info for a brand name, with pull-to-refresh. initView wires the adapter and the
 * refresh listener, shows the spinner and makes the first load. Each later swipe calls
 * loadBrandList again, and the request callback hands the returned tag array to the adapter and
 * stops the spinner.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import cn.ab.xz.zc.BrandInfoRequest;
import cn.ab.xz.zc.BrandListAdapter;
import cn.ab.xz.zc.JsonResponseCallback;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.BrandInfo;
import com.jalvorix.network.exception.ResponseException;

public class BrandListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    public static Intent newIntent(Context context,String brandName) {
        Intent intent = new Intent(context, BrandListActivity.class);
        intent.putExtra("brand", brandName);
        return intent;
    }

    private SwipeRefreshLayout refreshLayout;

    private ListView listView;


    private BrandListAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_brand_list;
    }

    @Override
    protected void initView() {
        setBackVisible(true);
        setTitle("超值大牌");
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
        listView = (ListView)findViewById(R.id.list);
        adapter = new BrandListAdapter(this);
        listView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);
        loadBrandList();
    }

    private void loadBrandList() {

        BrandInfoRequest.getBrandInfo(getBrandName(),new JsonResponseCallback<BrandInfo>(this, BrandInfo.class, true, true) {
            @Override
            public void onSuccess(boolean hasChanged, BrandInfo brandInfo) {
                super.onSuccess(hasChanged, brandInfo);
                // This method clears the spinner only when hasChanged is false; when it is true
                // the spinner is left running, though the tag array still goes to the adapter.
                if (!hasChanged) {
                    refreshLayout.setRefreshing(false);
                }
                adapter.setDatas(brandInfo.getTagArray());
            }

            @Override
            public void onFailure(ResponseException ex) {
                super.onFailure(ex);
                // A failure stops the spinner but leaves the adapter's current data in place, so a
                // failed refresh keeps the old list on screen.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private String getBrandName(){
        // Returns null when the activity was started without newIntent's "brand" extra.
        return getIntent().getStringExtra("brand");
    }

    @Override
    public void onRefresh() {
        loadBrandList();
    }
}
