/*
 * Shows a two-column grid of diamond recharge offers and lets the user pay for the selected one
 * through one of three payment channels. initView wires the views, then starts two async requests,
 * one to DiamondApi for the offer list and one to PayApi for the channel list, each handed a
 * callback that holds this activity. refreshPayChannels is the entry point that applies a fetched
 * channel list: it shows or hides each channel button and checks the first visible one. Tapping
 * the recharge button reads the checked channel and the adapter's selectedRecharge, then starts
 * the matching prepay request. The header's send view opens the recharge record screen.
 */
package com.jalvorix.zchat.presenter.activity;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.ab.xz.util.AliPayCallback2;
import cn.ab.xz.util.DiamondApi;
import cn.ab.xz.util.DiamondRechargeAdapter;
import cn.ab.xz.util.DiamondRechargeListCallback;
import cn.ab.xz.util.DialogUtil;
import cn.ab.xz.util.LianLianPayCallback2;
import cn.ab.xz.util.PayApi;
import cn.ab.xz.util.PayChannelCallback2;
import cn.ab.xz.util.UserSession;
import cn.ab.xz.util.WeChatPayCallback2;
import cn.ab.xz.util.ZChatGlobals;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatDiamondRecharge;
import com.jalvorix.zchat.entity.ZChatPayChannel;

import java.util.List;

public class ZChatDiamondRechargeActivity extends ZChatBaseActivity {

    private RecyclerView recyclerView;
    private DiamondRechargeAdapter adapter;
    private RadioGroup payContainer;
    private RadioButton wechatRadio;
    private RadioButton lianlianRadio;
    private RadioButton aliRadio;
    private Button rechargeButton;

    /**
     * Offer list kept for outside code through the static accessors; nothing in this class reads
     * it directly.
     */
    private List<ZChatDiamondRecharge> diamondRecharges;

    @Override
    protected void initView() {
        setBackVisible(true);
        setTitleText("钻石充值");
        setRightText("充值记录");
        setSendVisible(true);
        recyclerView = (RecyclerView) findViewById(R.id.zchat_diamond_recharge_recyclerview);
        //2列
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingDecoration());

        RecyclerViewHeader header = (RecyclerViewHeader) findViewById(R.id.header);
        // attachTo makes the header view scroll together with the recycler view's content.
        header.attachTo(recyclerView);

        // Starts the offer request; the adapter field stays null until setAdapter assigns it, and
        // each pay method returns early while it is null.
        loadDiamondBalance(true);

        payContainer = (RadioGroup) findViewById(R.id.pay_container);
        wechatRadio = (RadioButton) findViewById(R.id.pay_wechat);
        lianlianRadio = (RadioButton) findViewById(R.id.pay_lianlian);
        aliRadio = (RadioButton) findViewById(R.id.pay_ali);

        rechargeButton = (Button) findViewById(R.id.zchat_diamond_recharge_button);
        rechargeButton.setOnClickListener(this);
        // Requests the channel list only after the radio buttons are found, since
        // updatePayChannels touches them when a result is applied.
        loadCommodities(true);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The header's right-side view, made visible by setSendVisible, opens the recharge record
        // list.
        if(view.getId() == R.id.zchat_main_header_iv_send){
            startActivity(ZChatRechargeRecordActivity.newIntent(this));
        }else if(view.getId() == R.id.zchat_diamond_recharge_button){
            payWithSelected();
        }
    }



    /**
     * A null list changes nothing, so the buttons keep whatever visibility and check state the
     * layout gave them.
     */
    private void updatePayChannels(List<ZChatPayChannel> channels){
        if(channels != null){
            for(ZChatPayChannel payChannel : channels) {
                int visibility = payChannel.isEnabled()? View.VISIBLE : View.GONE;
                // Channel ids 0, 1 and 2 map to WeChat, LianLian and Alipay; any other id is
                // ignored, and a button whose id is absent from the list keeps its current
                // visibility.
                switch (payChannel.getId()){
                    case 0:
                        wechatRadio.setVisibility(visibility);
                        break;
                    case 1:
                        lianlianRadio.setVisibility(visibility);
                        break;
                    case 2:
                        aliRadio.setVisibility(visibility);
                        break;
                }
            }
            // Checks the first visible RadioButton in layout order, and RadioGroup then unchecks
            // the rest; e.g. with the order WeChat, LianLian, Ali and WeChat disabled, LianLian
            // ends up checked. If none is visible the previous selection is left as it was.
            for (int i = 0; i < payContainer.getChildCount(); i++){
                View v = payContainer.getChildAt(i);
                if(v instanceof RadioButton){
                    if(v.getVisibility() == View.VISIBLE) {
                        ((RadioButton) v).setChecked(true);
                        break;
                    }
                }
            }
        }
    }

    private void payWithSelected(){
        // getCheckedRadioButtonId returns -1 when nothing is checked; -1 matches no branch, so the
        // tap does nothing.
        int resId = payContainer.getCheckedRadioButtonId();
        if(resId == R.id.pay_wechat){
            payByWechat();
        }else if(resId == R.id.pay_ali){
            payByAli();
        }else if(resId == R.id.pay_lianlian){
            payByLianlian();
        }
    }

    private void payByWechat(){
        // The WeChat client check comes first, so a missing client shows the alert even when no
        // offer is selected.
        if(!ZChatGlobals.listener.isAvailable()){
            DialogUtil.alert(ZChatGlobals.context, getString(R.string.zchat_wx_is_not_installed));
            return;
        }
        // With no adapter or no selected offer the tap is silently ignored; progress is shown only
        // once a request is actually sent.
        if(null == adapter) return;
        ZChatDiamondRecharge recharge = adapter.selectedRecharge;
        if(recharge != null){
            showProgress(true);
            PayApi.requestWeiXinPrePayInfo(UserSession.getUserId(ZChatGlobals.context), recharge.getCommodityid(),1, new WeChatPayCallback2(this));
        }
    }

    private void payByAli(){
        if(null == adapter) return;
        ZChatDiamondRecharge recharge = adapter.selectedRecharge;
        if(recharge != null){
            showProgress(true);
            PayApi.requestAliPayInfo(recharge.getCommodityid(), 1, new AliPayCallback2(this));
        }
    }

    private void payByLianlian(){
        if(null == adapter) return;
        ZChatDiamondRecharge recharge = adapter.selectedRecharge;
        if(recharge != null){
            showProgress(true);
            PayApi.requestLianLianPayInfo(recharge.getCommodityid(), 1, "", "", "",  new LianLianPayCallback2(this));
        }
    }

    /**
     * Static accessors expose private state to code outside this class; each setter stores the
     * value and returns what it stored.
     */
    public static DiamondRechargeAdapter setAdapter(ZChatDiamondRechargeActivity $this, DiamondRechargeAdapter adapter) {
        $this.adapter = adapter;
        return $this.adapter;
    }

    public static List setDiamondRecharges(ZChatDiamondRechargeActivity $this, List diamondRecharges) {
        $this.diamondRecharges = diamondRecharges;
        return $this.diamondRecharges;
    }

    public static List<ZChatDiamondRecharge> getDiamondRecharges(ZChatDiamondRechargeActivity $this) {
        return $this.diamondRecharges;
    }

    public static DiamondRechargeAdapter getAdapter(ZChatDiamondRechargeActivity $this) {
        return $this.adapter;
    }

    private void loadDiamondBalance(boolean refresh) {
        DiamondApi.getDiamondRecharge(refresh, new DiamondRechargeListCallback(this));
    }

    public static void refreshPayChannels(ZChatDiamondRechargeActivity $this, List payChannels) {
        $this.updatePayChannels(payChannels);
    }

    private void loadCommodities(boolean refresh){
        PayApi.requestPayChannelInfo(true, new PayChannelCallback2(this));
    }

    public static RecyclerView getRecyclerView(ZChatDiamondRechargeActivity $this) {
        return $this.recyclerView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zchat_diamond_recharge_activity;
    }

    /**
     * Every item gets padding3 on top; the outer edge gets padding1 and the inner edge half of
     * padding3, so two neighbours add up to one full padding3 gap. With padding1 = 16px and
     * padding3 = 12px, an even position gets left 16 and right 6, an odd one left 6 and right 16,
     * giving a 12px gap between the columns.
     */
    class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
            int top = getResources().getDimensionPixelOffset(R.dimen.zchat_cm_padding3);
            int left = 0;
            int right = 0;
            // Even positions are treated as the left column and odd ones as the right, matching
            // the two-column GridLayoutManager set in initView.
            if (position % 2 == 0) {
                left = getResources().getDimensionPixelOffset(R.dimen.zchat_cm_padding1);
                right = getResources().getDimensionPixelOffset(R.dimen.zchat_cm_padding3) / 2;
            } else {
                left = getResources().getDimensionPixelOffset(R.dimen.zchat_cm_padding3) / 2;
                right = getResources().getDimensionPixelOffset(R.dimen.zchat_cm_padding1);
            }
            // Bottom is zero, so the only vertical gap between rows comes from each item's top
            // offset.
            outRect.set(left, top, right, 0);

        }
    }
}
