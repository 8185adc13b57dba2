/*
 * Lets the user pick a gift from a two-column grid and send it to one friend, paying with coins or
 * diamonds. initView reads the target friend from the intent, starts the gift list and coin
 * balance requests, and registers a weak observer with DiamondBalanceLoader so update can show the
 * diamond balance. The static getters and setters expose its private state (gift list, adapter,
 * amount, pay type, coin balance) to code outside the class. Tapping the pay button checks the
 * balance and may ask for a password, then sendGift places the order. deliverGift either returns
 * the gift to the caller or sends it as a Rongyun private message.
 */
package com.jalvorix.zchat.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ab.xz.util.AccountFundsApi;
import cn.ab.xz.util.DialogUtil;
import cn.ab.xz.util.DiamondBalanceLoader;
import cn.ab.xz.util.GiftApi;
import cn.ab.xz.util.GiftMessageSendCallback;
import cn.ab.xz.util.GiftMessageSentCallback;
import cn.ab.xz.util.GiftOrderCallback;
import cn.ab.xz.util.GiftSendSuccessCallback;
import cn.ab.xz.util.GiftSendSuccessRelay;
import cn.ab.xz.util.GiveGiftAdapter;
import cn.ab.xz.util.GiveGiftsBalanceCallback;
import cn.ab.xz.util.GiveGiftsListCallback;
import com.jalvorix.mobao.android305.utils.Misc;
import cn.ab.xz.util.PasswordDialog;
import cn.ab.xz.util.PasswordInputDialogHelper;
import cn.ab.xz.util.UserSession;
import cn.ab.xz.util.ZChatGlobals;

import com.jalvorix.user.bean.AmountFinancialInfo;
import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatDiamondBalanceInfo;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.entity.ZChatGift;
import com.jalvorix.zchat.entity.ZChatGiveGiftShow;
import com.jalvorix.zchat.rong.msg.GiftMessage;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ZChatGiveGiftsActivity extends ZChatBaseActivity implements Observer {

    /**
     * Intent extra key under which deliverGift returns the chosen gift to the launching screen.
     */
    public static final String GIVE_GIFT_EXTRAT_KEY_NAME = "GIVE_GIFT_EXTRAT_KEY_NAME";

    /**
     * Under this key initView reads a serialized ZChatFriend, not a bare id.
     */
    public static final String TO_USER_ID_EXTRA_KEY_NAME = "TO_USER_ID_EXTRA_KEY_NAME";

    /**
     * Boolean extra; when true, deliverGift hands the gift back with setResult instead of sending
     * a chat message.
     */
    public static final String FROM_CONVERSATION_EXTRA_KEY_NAME = "FROM_CONVERSATION_EXTRA_KEY_NAME";

    private RecyclerView recyclerView;

    /**
     * Grid adapter whose selectedGift the pay button reads; null until set through setPaymentInfo,
     * and the pay button does nothing while it is null.
     */
    private GiveGiftAdapter paymentInfo;

    private TextView paymentCountView;

    private TextView coinBalanceView;
    private TextView diamondBalanceView;

    private Button paymentButton;

    private ImageView paymentIconView;

    private PasswordInputDialogHelper payDialog;

    private String toUserId;
    
    private ZChatFriend toFriend;

    /**
     * Number of gifts per order; the pay button sets it to 1 before sendGift reads it.
     */
    private int count;

    /**
     * The gift's cost type: onClick compares type 1 against the diamond balance, and uses the coin
     * password limit for type 0.
     */
    private int payType;

    /**
     * Amount shown in paymentCountView and compared with the password limits; starts at 0.0 and
     * changes only through setMoney.
     */
    private double money;

    private PasswordDialog passwordDialog;

    /**
     * Latest coin balance, set through setCoinFinancialInfo; the coin balance check is skipped
     * while it is null.
     */
    private AmountFinancialInfo coinFinancialInfo;

    /**
     * Latest diamond balance, received in update; the diamond check is skipped until the loader
     * has reported one.
     */
    private ZChatDiamondBalanceInfo diamondBalanceInfo;

    /**
     * Kept in a field so onDestroy can unregister the same reference object that initView
     * registered.
     */
    private WeakReference<Observer> observerRef;

    //下面两个设置的额度，大于默认额度就会弹起输入密码的框框。
    public static final int DIAMOND_DONT_ENTER_PASSWORD_LIMINT = 10;
    /**
     * The tests are strictly greater: with money 1 a coin gift is sent without a password, while
     * 1.5 opens the password dialog; for diamonds 10 passes and 10.5 does not.
     */
    public static final int COIN_DONT_ENTER_PASSWORD_LIMIT = 1;

    private List<ZChatGiveGiftShow> list;

    @Override
    protected void initView() {
        setHeaderVisible(true);
        setBackVisible(true);
        setTitleResId(R.string.zchat_give_gifts);
        recyclerView = (RecyclerView) findViewById(R.id.zchat_give_gifts_recycler_view);
        // Two columns; GiftSpacingDecoration relies on this, telling left from right items by
        // index parity.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new GiftSpacingDecoration());
        paymentCountView = (TextView) findViewById(R.id.zchat_give_gifts_payment_count);
        coinBalanceView = (TextView) findViewById(R.id.zchat_give_gifts_coin_balance);
        diamondBalanceView = (TextView) findViewById(R.id.zchat_give_gifts_diamond_balance);
        paymentButton = (Button) findViewById(R.id.zchat_give_gifts_payment);
        paymentIconView = (ImageView) findViewById(R.id.zchat_give_gifts_payment_icon);
        paymentButton.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            // The extra carries the whole friend, and toUserId is taken from it for both the order
            // and the chat message.
            toFriend = (ZChatFriend) intent.getSerializableExtra(TO_USER_ID_EXTRA_KEY_NAME);
            toUserId = toFriend.getUserid();
        }
        // money is still 0.0 at this point, so the view shows "0.0" until setMoney and a text
        // update follow.
        paymentCountView.setText(money + "");
        // The result goes to GiveGiftsListCallback, which receives this activity.
        requestPaymentInfo(true);
        fetchBalance();

        observerRef = new WeakReference<Observer>(this);
        // Registered before the load starts so the first balance can reach update; only a weak
        // reference to the activity is handed over.
        DiamondBalanceLoader.addObserver(observerRef);
        DiamondBalanceLoader.loadDiamondBalance();
    }

    private void fetchBalance() {
        AccountFundsApi.fetchAmountFinancialInfo(ZChatGlobals.context,
                UserSession.getTokenStr(ZChatGlobals.context), new GiveGiftsBalanceCallback(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.zchat_give_gifts_payment) {
            // Nothing happens until the list adapter exists and a gift is selected.
            if (paymentInfo != null && paymentInfo.selectedGift != null) {
                ZChatGift gift = paymentInfo.selectedGift.getzChatGift();
                count = 1;
                payType = gift.getCosttype();
                if (payType == 1) {
                    // The stored price is divided by 1000000 before being compared with the
                    // balance; for example, a stored 5000000 compares as 5.
                    double price = gift.getGiftprice() / 1000000L;
                    if (diamondBalanceInfo != null) {
                        // For diamond gifts, a price above the balance opens the PasswordDialog
                        // and returns without placing an order.
                        if (price > diamondBalanceInfo.getBalance()) {
                            showPasswordDialog();
                            return;
                        }
                    }
                } else {
                    double price = gift.getGiftprice() / 1000000L;
                    if (coinFinancialInfo != null) {
                        if (price > coinFinancialInfo.getBalance()) {
                            // For other cost types, a price above the coin balance shows an alert
                            // and returns.
                            DialogUtil.alert(ZChatGlobals.context, "余额不够");
                            return;
                        }
                    }
                }
                // Second gate: above the limit for the currency, the order waits for the password
                // dialog, whose callback receives the gift; at or below it, sendGift runs at once.
                if (payType == 0) {
                    if (money > COIN_DONT_ENTER_PASSWORD_LIMIT) {
                        payDialog = new PasswordInputDialogHelper(this,
                                new GiftSendSuccessCallback(this, gift));
                        payDialog.showPasswordDialog();
                    } else {
                        sendGift(gift, payType);
                    }
                } else {
                    if (money > DIAMOND_DONT_ENTER_PASSWORD_LIMINT) {
                        payDialog = new PasswordInputDialogHelper(this,
                                new GiftSendSuccessRelay(this, gift));
                        payDialog.showPasswordDialog();
                    } else {
                        sendGift(gift, payType);
                    }
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initView, using the same reference object.
        DiamondBalanceLoader.deleteObserver(observerRef);
    }

    private void showPasswordDialog() {
        if (passwordDialog == null) {
            passwordDialog = new PasswordDialog(this);
        }
        passwordDialog.showDialog();
    }

    private void sendGift(ZChatGift gift, int type) {
        // Shows progress before the order request; GiftOrderCallback receives both the activity
        // and the gift.
        showProgress(true);
        GiftApi.addGiftOrder(this, gift.getGiftid(), count, type, toUserId, "",
                new GiftOrderCallback(this, gift));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zchat_give_gifts_activity;
    }

    /**
     * The static accessors below give outside code access to private state; each setter returns
     * the value it stores.
     */
    public static GiveGiftAdapter getPaymentInfo(ZChatGiveGiftsActivity activity) {
        return activity.paymentInfo;
    }

    public static RecyclerView getRecyclerView(ZChatGiveGiftsActivity activity) {
        return activity.recyclerView;
    }

    public static double setMoney(ZChatGiveGiftsActivity activity, double money) {
        activity.money = money;
        return money;
    }

    public static double getMoney(ZChatGiveGiftsActivity activity) {
        return activity.money;
    }

    public static TextView getPaymentCountView(ZChatGiveGiftsActivity activity) {
        return activity.paymentCountView;
    }

    public static int setPayType(ZChatGiveGiftsActivity activity, int type) {
        activity.payType = type;
        return type;
    }

    public static int getPayType(ZChatGiveGiftsActivity activity) {
        return activity.payType;
    }

    public static TextView getCoinBalanceView(ZChatGiveGiftsActivity activity) {
        return activity.coinBalanceView;
    }

    public static ImageView getPaymentIconView(ZChatGiveGiftsActivity activity) {
        return activity.paymentIconView;
    }

    /**
     * Opens the same reused PasswordDialog that the diamond balance check uses.
     */
    public static void promptPassword(ZChatGiveGiftsActivity activity) {
        activity.showPasswordDialog();
    }

    public static GiveGiftAdapter setPaymentInfo(ZChatGiveGiftsActivity activity,
                                                 GiveGiftAdapter paymentInfo) {
        activity.paymentInfo = paymentInfo;
        return paymentInfo;
    }

    public static AmountFinancialInfo setCoinFinancialInfo(ZChatGiveGiftsActivity activity,
                                                           AmountFinancialInfo coinFinancialInfo) {
        activity.coinFinancialInfo = coinFinancialInfo;
        return coinFinancialInfo;
    }

    public static List setList(ZChatGiveGiftsActivity activity, List list) {
        activity.list = list;
        return list;
    }

    private void deliverGift(ZChatGift gift) {
        // A missing extra counts as false, so the gift is sent as a chat message by default.
        boolean fromAVChat = this.getIntent().getBooleanExtra
                (FROM_CONVERSATION_EXTRA_KEY_NAME, false);
        if (fromAVChat) {
            Intent intent = new Intent();
            intent.putExtra(GIVE_GIFT_EXTRAT_KEY_NAME, gift);
            // The caller receives the gift under GIVE_GIFT_EXTRAT_KEY_NAME, and this screen
            // closes.
            setResult(Activity.RESULT_OK, intent);

            finish();
        } else {

            // Without an IM instance or client, the gift is neither returned nor sent, and the
            // method just returns.
            if (RongIM.getInstance() == null || RongIM.getInstance().getRongIMClient() == null) {
                return;
            }
            Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
            GiftMessage message = GiftMessage.obtain(gift);
            // Sent in a PRIVATE conversation to toUserId; the first callback gets this activity,
            // and the second also gets the conversation type and message.
            RongIM.getInstance().getRongIMClient().sendMessage(conversationType, toUserId, message,
                    "有新消息", "有消息推送", new GiftMessageSendCallback(this),
                    new GiftMessageSentCallback(this, conversationType, message));
        }
    }

    /**
     * Static entry point that lets outside code run deliverGift after an order completes.
     */
    public static void dispatchGift(ZChatGiveGiftsActivity activity, ZChatGift gift) {
        activity.deliverGift(gift);
    }

    public static void sendGiftWithPayType(ZChatGiveGiftsActivity activity, ZChatGift gift, int
                                           payType) {
        activity.sendGift(gift, payType);
    }

    public static List getList(ZChatGiveGiftsActivity activity) {
        return activity.list;
    }

    public static ZChatFriend getToFriend(ZChatGiveGiftsActivity activity) {
        return activity.toFriend;
    }

    public static String getToUserId(ZChatGiveGiftsActivity activity) {
        return activity.toUserId;
    }


    private void requestPaymentInfo(boolean isNetOK) {
        // Forwards the network flag to the loader; GiveGiftsListCallback handles the result.
        GiftApi.loadGiftList(isNetOK, this, new GiveGiftsListCallback(this));
    }

    @Override
    public void update(Observable observable, Object o) {
        // Ignores notifications that carry anything but a diamond balance; stores the balance for
        // the pay check and shows it through Misc.scale with 2.
        if (o instanceof ZChatDiamondBalanceInfo) {
            diamondBalanceInfo = (ZChatDiamondBalanceInfo) o;
            diamondBalanceView.setText(Misc.scale(diamondBalanceInfo.getBalance(), 2));
        }
    }

    /**
     * Spaces items in the two-column grid so that the outer edges and the gap between columns are
     * equal.
     */
    class GiftSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            int topPadding, leftPadding, rightPadding, bottomPadding;
            //像素
            topPadding = getResources().getDimensionPixelOffset(R.dimen.zchat_cm_padding6);
            // Even indexes sit in the left column and get the full gap on the left and half on the
            // right; odd indexes get the reverse. With a 20 px separation, item 0 gets 20/10 and
            // item 1 gets 10/20, so the two halves meet as 20 px between columns.
            if (itemPosition % 2 == 0) {
                leftPadding = getResources().getDimensionPixelOffset(R.dimen
                        .zchat_cm_separation_distance);
                rightPadding = getResources().getDimensionPixelOffset(R.dimen
                        .zchat_cm_separation_distance) / 2;
            } else {

                leftPadding = getResources().getDimensionPixelOffset(R.dimen
                        .zchat_cm_separation_distance) / 2;
                rightPadding = getResources().getDimensionPixelOffset(R.dimen
                        .zchat_cm_separation_distance);
            }
            // No bottom offset; vertical spacing comes only from each item's top padding.
            bottomPadding = 0;

            outRect.set(leftPadding, topPadding, rightPadding, bottomPadding);
        }
    }

}
