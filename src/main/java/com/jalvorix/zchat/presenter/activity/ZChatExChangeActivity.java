/*
 * Shows the user's exchangeable balances and lets them turn these into a bank-card withdrawal or
 * into coins. initView wires two action buttons and starts two async loads, one through GiftApi
 * and one through ExchangeApi; each is handed a callback that holds this activity. Static setters
 * and getters expose balanceInfo and the text views to outside code. Both buttons do nothing until
 * balanceInfo is set. After that each compares the relevant balance with a minimum: the bank-card
 * path opens a web view on a withdraw URL, and the coin path starts an exchange order behind a
 * progress indicator. The header's send view opens the exchange record list.
 */
package com.jalvorix.zchat.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.BalanceLoadCallback;
import cn.ab.xz.util.CoinExchangeModel;
import cn.ab.xz.util.DialogUtil;
import cn.ab.xz.util.ExchangeApi;
import cn.ab.xz.util.ExchangeOrderCallback;
import cn.ab.xz.util.GiftApi;
import cn.ab.xz.util.GiftStatsCallback;
import cn.ab.xz.util.UrlUtil;
import cn.ab.xz.util.UserSession;
import cn.ab.xz.util.ZChatGlobals;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatExchangeBalanceInfo;

import java.util.LinkedHashMap;
import java.util.List;

public class ZChatExChangeActivity extends ZChatBaseActivity {

    private LinearLayout containerLayout;
    private Button rmbButton;
    private Button lantaVoButton;
    private List<TextView> tabViews;

    /**
     * Minimum coin balance for the coin exchange; at 0, only a negative balance is refused.
     */
    private double minCoins = 0;
    /**
     * Minimum diamond balance for the bank-card withdrawal: a balance of 19.5 shows the alert,
     * while 20 goes through.
     */
    private double minAmount = 20;
    private ZChatExchangeBalanceInfo balanceInfo;
    private TextView lantaVoText;
    private TextView rmbText;
    private TextView receivedGiftMsg;
    private TextView exchangedGiftMsg;

    @Override
    protected int getLayoutId() {
        return R.layout.zchat_exchange_activity;
    }

    @Override
    protected void initView() {
        setBackVisible(true);
        setTitleResId(R.string.zchat_gift_exchange);
        setSendVisible(true);
        setRightText(R.string.zchat_exchange_record);

        rmbButton = (Button) findViewById(R.id.zchat_exchange_to_rmb_button);
        lantaVoButton = (Button) findViewById(R.id.zchat_exchange_to_zchdog_button);
        lantaVoButton.setOnClickListener(this);
        rmbButton.setOnClickListener(this);
        containerLayout = (LinearLayout) findViewById(R.id.zchat_exchange_ll);
        loadBalance();
        lantaVoText = (TextView) findViewById(R.id.zchat_exchange_to_lantavo);
        rmbText = (TextView) findViewById(R.id.zchat_exchange_to_rmb_text);

        receivedGiftMsg = (TextView) findViewById(R.id.zchat_exchante_total_received_gift_msg);
        exchangedGiftMsg = (TextView) findViewById(R.id.zchat_exchante_total_exchange_gift_msg);

        loadGiftStats();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if(view.getId() == R.id.zchat_main_header_iv_send){
            startActivity(ZChatExchangeRecordActivity.newIntent(this));
        }else if(view == rmbButton){
            // Until a balance has been loaded into balanceInfo, a tap does nothing.
            if(balanceInfo != null){
                if(balanceInfo.getDiamond().getBalance() < minAmount){
                    DialogUtil.alert(ZChatGlobals.context, "金额不够最低门槛");
                }else{
                    Intent intent = new Intent();
                    // The target activity is named by a string, so it is resolved only at run time
                    // against this app's package, and it must be declared there for startActivity
                    // to succeed.
                    intent.setClassName(this, "com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity");
                    Bundle bundle = new Bundle();
                    bundle.putString("WEB_VIEW_TITLE", "兑换到银行卡");
                    String url = ApiUrls.Endpoints.getCashCardWithdrawUrl();
                    // LinkedHashMap keeps insertion order, so buildUrl iterates the parameters as
                    // amount, userId, Token, commodityId.
                    LinkedHashMap paramsMap = new LinkedHashMap<>();
                    paramsMap.put("amount", balanceInfo.getDiamond().getBalance() + "");
                    paramsMap.put("userId", UserSession.getUserId(ZChatGlobals.context));
                    paramsMap.put("Token", UserSession.getTokenStr(ZChatGlobals.context));
                    paramsMap.put("commodityId", balanceInfo.getDiamond().getCommodityId());
                    bundle.putString("WEB_VIEW_LOAD_URL", UrlUtil.buildUrl(url, paramsMap));
                    // The receiving activity must read the bundle under this exact key, and the
                    // two string keys inside it.
                    intent.putExtra("WebviewBundelName", bundle);
                    startActivity(intent);
                }
            }

        }else if(view == lantaVoButton){
            if(balanceInfo != null){
                if(balanceInfo.getCoins().getBalance() < minCoins){
                    DialogUtil.alert(ZChatGlobals.context, "金额不够最低门槛");
                }else{
                    // Progress is shown before the order request; ExchangeOrderCallback keeps this
                    // activity to handle the reply.
                    showProgress(true);
                    CoinExchangeModel.exchangeCoin(balanceInfo.getCoins(), new ExchangeOrderCallback(this));
                }
            }

        }
    }

    /**
     * loadBalance and loadGiftStats only start requests; the callbacks, which hold this activity,
     * apply the results.
     */
    private void loadBalance(){
        GiftApi.loadGiftList(true, ZChatGlobals.context, new BalanceLoadCallback(this));
    }

    private void loadGiftStats(){
        ExchangeApi.getExchangeBalance(new GiftStatsCallback(this));
    }

    /**
     * Static accessors give outside code access to private fields; each setter returns the value
     * it stored.
     */
    public static ZChatExchangeBalanceInfo setBalanceInfo(ZChatExChangeActivity $this,
                                                          ZChatExchangeBalanceInfo balanceInfo) {
        $this.balanceInfo = balanceInfo;
        return $this.balanceInfo;
    }

    public static List setTabViews(ZChatExChangeActivity $this,
                                   List tabViews) {
        $this.tabViews = tabViews;
        return $this.tabViews;
    }

    public static List getTabViews(ZChatExChangeActivity $this) {
        return $this.tabViews;
    }

    public static LinearLayout getContainerLayout(ZChatExChangeActivity $this) {
        return $this.containerLayout;
    }

    public static TextView getLantaVoText(ZChatExChangeActivity $this) {
        return $this.lantaVoText;
    }

    public static TextView getRmbText(ZChatExChangeActivity $this) {
        return $this.rmbText;
    }

    public static TextView getReceivedGiftMsg(ZChatExChangeActivity $this) {
        return $this.receivedGiftMsg;
    }

    public static TextView getExchangedGiftMsg(ZChatExChangeActivity $this) {
        return $this.exchangedGiftMsg;
    }
}
