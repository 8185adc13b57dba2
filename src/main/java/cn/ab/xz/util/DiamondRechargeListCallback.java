/*
 * Loads the diamond recharge options into the recharge screen's list and keeps the checked option
 * consistent across reloads. Responses are dropped when the activity is no longer running, or when
 * the response or its commodity list is null. The first response creates the adapter around the
 * activity's list and checks index 1. Later responses refill the same list and re-check any item
 * that equals the adapter's selectedRecharge before notifying the adapter.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatDiamondRecharge;
import com.jalvorix.zchat.entity.ZChatDiamondRechargeInfo;
import com.jalvorix.zchat.presenter.activity.ZChatDiamondRechargeActivity;

import java.util.ArrayList;

public class DiamondRechargeListCallback implements DiamondApi.DiamondRechargeCallback {

    final ZChatDiamondRechargeActivity activity;

    public DiamondRechargeListCallback(ZChatDiamondRechargeActivity activity) {
        this.activity = activity;
    }

    public void showCommodities(ZChatDiamondRechargeInfo price) {
        if (activity.isActivityRunning()) {
            if (price != null && price.getCoinCommodityList() != null) {
                if (ZChatDiamondRechargeActivity.getDiamondRecharges(activity) == null) {
                    ZChatDiamondRechargeActivity.setDiamondRecharges(activity,
                            new ArrayList<ZChatDiamondRecharge>());
                }
                // The list is refilled in place, not replaced. The list object given to the
                // adapter on the first load is therefore the one that changes.
                ZChatDiamondRechargeActivity.getDiamondRecharges(activity).clear();
                ZChatDiamondRechargeActivity.getDiamondRecharges(activity).addAll(
                        price.getCoinCommodityList());

                if (ZChatDiamondRechargeActivity.getAdapter(activity) == null) {
                    // The first load preselects the second item when there are at least two
                    // commodities.
                    if (ZChatDiamondRechargeActivity.getDiamondRecharges(activity).size() > 1) {
                        ZChatDiamondRechargeActivity.getDiamondRecharges(activity).get(1)
                                .setChecked(true);
                    }

                    ZChatDiamondRechargeActivity.setAdapter(activity, new DiamondRechargeAdapter(
                            ZChatDiamondRechargeActivity.getRecyclerView(activity),
                            activity,
                            ZChatDiamondRechargeActivity.getDiamondRecharges(activity)));
                    ZChatDiamondRechargeActivity.getRecyclerView(activity).setAdapter(
                            ZChatDiamondRechargeActivity.getAdapter(activity));
                } else {
                    // Equality comes from ZChatDiamondRecharge.equals. A refreshed item that
                    // compares equal to the previous choice gets its checked flag back, and every
                    // other item keeps the checked value from the response.
                    ZChatDiamondRecharge chosen = ZChatDiamondRechargeActivity.getAdapter(activity).selectedRecharge;
                    if (chosen != null) {
                        for (ZChatDiamondRecharge item : ZChatDiamondRechargeActivity.getDiamondRecharges(activity)) {
                            if (item.equals(chosen)) {
                                item.setChecked(true);
                            }
                        }
                    }
                    ZChatDiamondRechargeActivity.getAdapter(activity).notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailure(ResponseException e) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ZChatDiamondRechargeInfo rechargeInfo) {
        this.showCommodities(rechargeInfo);
    }
}
