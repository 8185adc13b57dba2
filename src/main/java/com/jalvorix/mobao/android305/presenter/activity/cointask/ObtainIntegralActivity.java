/*
 * Lists the ways to earn points, taken from CoinTaskModel.getObtainIntegralList, and reacts to a
 * row's action through the adapter's share-method callback. The action label decides the target:
 * invite or share labels open a reused ShareDialog, and the shopping label opens HomeActivity. The
 * recharge label opens the diamond recharge screen, and any other label does nothing.
 */
package com.jalvorix.mobao.android305.presenter.activity.cointask;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import cn.ab.xz.zc.CoinTaskModel;
import cn.ab.xz.zc.ObtainIntegralAdapter;
import cn.ab.xz.util.ShareDialog;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.cointask.ObtainIntegralInfo;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.presenter.activity.HomeActivity;
import com.jalvorix.zchat.presenter.activity.ZChatDiamondRechargeActivity;

public class ObtainIntegralActivity extends BaseActivity implements ObtainIntegralAdapter.OnShareMethodSelectedListener {

    private ListView listView;
    CoinTaskModel taskData = new CoinTaskModel();
    ObtainIntegralAdapter adapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ObtainIntegralActivity.class));
    }

    @Override
    protected void initView() {
        setTitleText("如何获得积分");
        showBackButton(true);

        listView = (ListView) findViewById(R.id.obtain_integral_list_view);
        if (adapter == null) {
            // Inflated under the name header but added as a footer; it is added before setAdapter,
            // which older Android versions require for footer views.
            View header = LayoutInflater.from(this).inflate(R.layout.layout_score_most, null);
            listView.addFooterView(header);
            adapter = new ObtainIntegralAdapter(this);
            listView.setAdapter(adapter);
            // The activity registers itself, so row actions arrive in onShareMethodSelected.
            adapter.setOnShareMethodSelectedListener(this);
        }
        // The data is set on every initView call, even when the adapter already exists.
        adapter.setDatas(taskData.getObtainIntegralList());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.obtain_integral_activity;
    }

    private  ShareDialog shareDialog;

    @Override
    public void onShareMethodSelected(ObtainIntegralInfo info) {
        // Labels are compared as exact strings, and a label that matches none of the four is
        // ignored.
        if (info.shareMethod.equals("去邀请") || info.shareMethod.equals("去分享")){
            // The dialog is created on first use and the same instance is shown again on later
            // taps.
            if (shareDialog == null) {
                shareDialog = new ShareDialog(this, "DEFAULT_TRANSACTION_ID", null, null, null, null, null, null);
            }
            shareDialog.show();
        } else if (info.shareMethod.equals("去购物")){
            startActivity(HomeActivity.newIntent(this, 0));
        }else if (info.shareMethod.equals("去充值")){
            startActivity(new Intent(this, ZChatDiamondRechargeActivity.class));
        }
    }
}
