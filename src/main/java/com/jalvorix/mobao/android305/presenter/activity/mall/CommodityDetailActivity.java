/*
 * Shows one mall commodity's detail page and lets the user buy it alone, buy it as a group
 * purchase, or add it to the shopping cart. The detail is fetched on open, on pull-to-refresh and
 * on an order-status broadcast. Each response goes to the header presenter, the footer pager and
 * the property/count pager, and that pager's callbacks write the chosen variant and count back
 * into shared fields. Those fields drive the price labels, the inventory check and the order
 * payload sent to a web view. Actions tapped while logged out go through the login screen and come
 * back as broadcasts, which the receiver checks against a per-instance token.
 */
package com.jalvorix.mobao.android305.presenter.activity.mall;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ab.xz.util.CommodityTypeUtils;
import cn.ab.xz.util.LoginHelper;
import cn.ab.xz.zc.ShoppingCartHelper;
import cn.ab.xz.zc.MallApi;
import cn.ab.xz.util.CommonPromptDialogFragment;
import cn.ab.xz.zc.BaseSharePopup;
import cn.ab.xz.zc.CommodityDetailHeader;
import cn.ab.xz.zc.CommodityGroupMsgView;
import cn.ab.xz.zc.ShoppingCartItemBuilder;
import cn.ab.xz.zc.CommoditySharePopup;
import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.zc.JsonResponseCallback;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import cn.ab.xz.util.DateUtils;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.UrlUtils;
import cn.ab.xz.util.JsonUtil;
import cn.ab.xz.util.ViewUtils;

import com.jalvorix.library.StickyNavLayout;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailCount;
import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailGroupMsgItem;
import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailInfo;
import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailItem;
import com.jalvorix.mobao.android305.entity.newmall.CommodityInfo;
import com.jalvorix.mobao.android305.entity.newmall.FirstPlaceOrderStatusInfo;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartInfoToWeb;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartItemToWeb;
import com.jalvorix.mobao.android305.library.PagerSlidingTabStrip;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.presenter.activity.HomeActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.LoginActivity;
import com.jalvorix.mobao.android305.presenter.activity.webview.MarketWebViewActivity;
import com.jalvorix.mobao.android305.presenter.pager.mall.CommodityDetailFooterViewPager;
import com.jalvorix.mobao.android305.presenter.pager.mall.CommodityDetailPropertyAndBuyCountPager;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.view.user.RedDotView;
import com.jalvorix.network.exception.ResponseException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 商品详情
 */
public class CommodityDetailActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, StickyNavLayout.OnStickStateChangeListener {
    /**
     * These public keys hold the same strings the code below writes literally: the id extra, the
     * group-detail broadcast action and its group id extra.
     */
    public static final String COMMODITY_ID = "CommodityId";
    public static final String VIEW_GROUP_INFO_ACTION = "ViewGroupInfoAction";
    public static final String GROUP_ID_EXTRA_NAME = "GroupIdExtraName";
    private String commodityId;
    /**
     * Replaced by each successful detail response and null until the first one arrives;
     * refreshGroupPrice, addToShoppingCart and buyCommodity check it before use.
     */
    private CommodityDetailItem commodityDetail;

    private LinearLayout buyContainer;
    private ViewGroup groupBuyContainer;

    /**
     * The variant picked in the property pager. It stays null until the user picks one, and buying
     * or adding to the cart is refused while it is null.
     */
    private CommodityInfo selectedCommodity;
    /**
     * Starts as an empty count object so it is non-null before the pager first reports a count;
     * each count change replaces it with the pager's object.
     */
    private CommodityDetailCount buyCount = new CommodityDetailCount();
    /**
     * Set only by applyCommodityType; refreshGroupPrice returns early while it is false.
     */
    private boolean isGroupCommodity;
    /**
     * Becomes true only when the first-order query returns a null result. Until that reply arrives
     * it stays false, so a type 6 purchase made earlier gets the non-first-order price dialog.
     */
    private boolean firstBuyFlag;


    private CommodityDetailFooterViewPager footerPager;

    private RedDotView redDotView;
    private Button addToCartButton;
    private TextView groupTipsText;
    private TextView buyAloneText;
    private TextView groupBuyText;
    private BroadcastReceiver actionReceiver;

    private View headerView;


    private StickyNavLayout stickyNavLayout;
    private SwipeRefreshLayout swipeRefresh;

    private View cartIconContainer;

    private Button buyButton;
    private PagerSlidingTabStrip tabStrip;

    private CommodityDetailPropertyAndBuyCountPager propertyPager;
    private CommodityDetailHeader headerPresenter;
    private ShoppingCartHelper cartAdder = new ShoppingCartHelper();
    private TextView statusText;

    private int commodityType;
    private TextView typeTagText;
    private Button invalidButton;
    /**
     * Three states: null means the first-order query was never started, while true means
     * applyCommodityType started it and every refreshAll repeats it.
     */
    private Boolean firstOrderQueried;

    private CommodityGroupMsgView groupMsgView;
    private CommoditySharePopup sharePopup;
    private LinearLayout groupContainer;
    private CommonPromptDialogFragment priceDialog;
    /**
     * A random value for each activity instance, put on login-return broadcasts. Every open
     * instance's receiver gets the same action, so the token lets only the instance that started
     * the login act on it.
     */
    private final String actionToken = UUID.randomUUID().toString();


    /**
     * Uses commodity type 0, the same default initView reads when the extra is missing.
     */
    public static Intent getIntent(Context context, String commodityId, String referer) {
        return getIntent(context, commodityId, 0, referer);
    }

    public static Intent getIntent(Context context, String commodityId, int commodityType,
                                   String referer) {
        // The type extra lets initView lay out the buy area before the detail arrives; the referer
        // is read back by getRequestParams.
        Intent intent = new Intent(context, CommodityDetailActivity.class);
        intent.putExtra("CommodityId", commodityId);
        intent.putExtra("CommodityTypeExtraName", commodityType);
        intent.putExtra("referer", referer);
        return intent;
    }

    /**
     * Registered once from initView. The filter covers cart, purchase, group-detail and
     * order-status actions, and ActionReceiver dispatches on the action string.
     */
    private void registerActionReceiver() {
        actionReceiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter("SHOPPING_CART_DATA_CHANGED_RECEIVER_INTENT_ACTION");
        filter.addAction("SHOPPING_CART_COUNT_CHANGED");
        filter.addAction("BuyAction");
        filter.addAction("AddToShoppingCartAction");
        filter.addAction("ViewGroupInfoAction");
        filter.addAction("ORDER_STATUS_CHANGED_INTENT");
        getContext().registerReceiver(actionReceiver, filter);
    }

    private boolean hasActionToken(Intent intent) {
        // Returns false when the extra is missing, because String.equals on a null argument is
        // false.
        return actionToken.equals(intent.getStringExtra("ActionTokenExtraName"));
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.commodity_detail_fragment;
    }

    @Override
    protected void initView() {
        setHeaderTitle("商品详情");
        showHeaderBack(true);
        showHeaderSetting(true);
        Intent intent = getIntent();
        commodityId = intent.getStringExtra("CommodityId");
        commodityType = intent.getIntExtra("CommodityTypeExtraName", 0);

        statusText = (TextView) findViewById(R.id.commodity_status);
        typeTagText = (TextView) findViewById(R.id.commodity_type);

        headerView = findViewById(R.id.header);

        headerPresenter = new CommodityDetailHeader(getContext());
        headerPresenter.bindView(headerView);
        groupContainer = (LinearLayout)headerView.findViewById(R.id.group_container);

        footerPager = (CommodityDetailFooterViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.id_stickynavlayout_indicator);
        propertyPager = (CommodityDetailPropertyAndBuyCountPager) findViewById(R.id.property_and_count_pager);

        buyButton = (Button) findViewById(R.id.buy);
        groupTipsText = (TextView) findViewById(R.id.group_tips);
        buyAloneText = (TextView) findViewById(R.id.buy_groupon_alone);
        groupBuyText = (TextView) findViewById(R.id.group_buy);
        invalidButton = (Button) findViewById(R.id.invalid_commodity);

        buyContainer = (LinearLayout) findViewById(R.id.cm_buy_container);
        groupBuyContainer = (ViewGroup) findViewById(R.id.group_buy_container);

        cartIconContainer = findViewById(R.id.shopping_cart_icon_container);
        addToCartButton = (Button) findViewById(R.id.add_to_shopping_cart);
        redDotView = (RedDotView) findViewById(R.id.red_dot);

        stickyNavLayout = (StickyNavLayout) findViewById(R.id.id_stick);

        // Applies the type from the intent so the matching buy area shows before loading;
        // loadCommodityDetail applies it again with the server's type.
        applyCommodityType(commodityType);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.base_color_txt_btn));
        // Posted to the view's queue so the spinner is turned on after the layout is attached,
        // then the first load starts in the same state a pull gesture gives.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
                loadCommodityDetail();
            }
        });
        tabStrip.setViewPager(footerPager);

        buyButton.setOnClickListener(this);
        ViewUtils.setOnClickListener(this, buyAloneText, groupBuyText);
        addToCartButton.setOnClickListener(this);
        stickyNavLayout.setOnStickStateChangeListener(this);
        cartIconContainer.setOnClickListener(this);

        // Shows the app-wide cart count at once; later changes arrive through the
        // SHOPPING_CART_COUNT_CHANGED broadcast.
        updateCartBadge();
        registerActionReceiver();

    }

    /**
     * Builds the ordered request parameters: always commodityId, then referer only when the intent
     * carried a non-empty one. A LinkedHashMap keeps that insertion order.
     */
    public LinkedHashMap<String, String> getRequestParams() {
        LinkedHashMap<String, String> params =
                new LinkedHashMap<String, String>();
        params.put("commodityId", commodityId);
        Intent intent = getIntent();
        String referer = intent.getStringExtra("referer");
        if (!TextUtils.isEmpty(referer)) {
            params.put("referer", referer);
        }
        return params;
    }

    private void queryFirstPlaceOrderStatus() {
        // A null result sets firstBuyFlag true, marking first-order pricing as available; any
        // non-null result clears it. buyCommodity reads the flag later.
        MallApi.getFirstPlaceOrderStatus(this,
                new JsonResponseCallback<FirstPlaceOrderStatusInfo>(
                        CommodityDetailActivity.this, FirstPlaceOrderStatusInfo.class) {
                    @Override
                    public void onSuccess(boolean success, FirstPlaceOrderStatusInfo baseInfo) {
                        super.onSuccess(success, baseInfo);
                        if(baseInfo.result == null) {
                            firstBuyFlag = true;
                        }else{
                            firstBuyFlag = false;
                        }
                    }
                });
    }

    private void loadCommodityDetail() {
        // Failures stop the spinner and show the exception's description, leaving any earlier
        // detail and views as they were.
        MallApi.getCommodityDetail(this, getContext(), commodityId,
                new JsonResponseCallback<CommodityDetailInfo>(getContext(),
                        CommodityDetailInfo.class, false, false) {
                    @Override
                    public void onSuccess(boolean success, CommodityDetailInfo baseInfo) {
                        super.onSuccess(success, baseInfo);
                        // The new detail replaces the old one and goes to the title, footer,
                        // header and property pager in turn; the listeners are set again on every
                        // load.
                        commodityDetail = baseInfo.result;
                        setHeaderTitle(commodityDetail.commodity.getCommodityName());
                        swipeRefresh.setRefreshing(false);
                        footerPager.setData(commodityDetail);
                        headerPresenter.setData(commodityDetail);
                        propertyPager.setData(commodityDetail);
                        // Each count or variant change stores the new value and recomputes the
                        // group price labels, which read both buyCount and selectedCommodity.
                        propertyPager.setCountChangedListener(new CommodityDetailPropertyAndBuyCountPager.CountChangedListener() {
                            @Override
                            public void onCountChanged(CommodityDetailCount buyCount) {
                                CommodityDetailActivity.this.buyCount = buyCount;
                                refreshGroupPrice();
                            }
                        });
                        propertyPager.setPropertyChangedListener(new CommodityDetailPropertyAndBuyCountPager.PropertyChangedListener() {
                            @Override
                            public void onPropertyChanged(CommodityInfo commodityInfo) {
                                CommodityDetailActivity.this.selectedCommodity = commodityInfo;
                                headerPresenter.updateCommodityInfo(commodityInfo);
                                refreshGroupPrice();
                            }
                        });
                        updateGroupMessages();
                        // The server's type replaces the one taken from the intent, so applying it
                        // again switches the buy area if the two differed.
                        commodityType = commodityDetail.commodity.getCommodityType();
                        applyCommodityType(commodityType);

                        // Group messages, prices and tags may have changed the header's height, so
                        // the sticky layout measures its top view again.
                        stickyNavLayout.remeasureTopView();

                        // Runs after applyCommodityType so a not-started or ended state can hide
                        // the buy areas that call just showed.
                        updateCommodityStatus();

                        // An empty or missing tag name hides the label, so a tag from an earlier
                        // load doesn't stay on screen.
                        if(TextUtils.isEmpty(commodityDetail.commodityTypeTagName)) {
                            typeTagText.setVisibility(View.GONE);
                        }else{
                            typeTagText.setText(commodityDetail.commodityTypeTagName);
                            typeTagText.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(ResponseException exception) {
                        super.onFailure(exception);
                        swipeRefresh.setRefreshing(false);
                        Misc.alert(exception.getDesc());
                    }
                });
    }

    /**
     * Runs three separate checks in order, and later ones can overwrite earlier ones. Status -1
     * disables group buying and shows the invalid button. A start time after server time shows the
     * start message and hides both buy areas. An end time before server time shows the ended text
     * on a grey background, hides both buy areas and disables group buying; its text wins because
     * it runs last.
     */
    private void updateCommodityStatus() {
        //商品失效
        if(commodityDetail.commodity.getCommodityStatus() == -1) {
            groupBuyText.setEnabled(false);
            invalidButton.setText(getString(R.string.commodity_invalid));
            invalidButton.setVisibility(View.VISIBLE);
        }
        //是否开始
        Date start = DateUtils.parse(commodityDetail.commodity.getStartTime(),
                DateUtils.getDefaultPattern());
        // Both time checks compare against DateUtils.getServerDate rather than the device clock,
        // so a wrong device time doesn't change the shown state.
        if(start.getTime() > DateUtils.getServerDate(this).getTime()) {
            String startTimeStr = DateUtils.format(start,
                    DateUtils.getDisplayPattern());
            statusText.setText(String.format(getString(R.string.commodity_statu_start),
                    startTimeStr));
            statusText.setVisibility(View.VISIBLE);
            buyContainer.setVisibility(View.GONE);
            groupBuyContainer.setVisibility(View.GONE);
        }
        //是否结束
        Date end = DateUtils.parse(commodityDetail.commodity.getEndTime(), DateUtils.getDefaultPattern());
        if(end.getTime() < DateUtils.getServerDate(CommodityDetailActivity.this).getTime()) {
            statusText.setText(R.string.commodity_out_of_time);
            statusText.setVisibility(View.VISIBLE);
            statusText.setBackgroundResource(R.drawable.bg_b8b8b8_2_rectangle);
            buyContainer.setVisibility(View.GONE);
            groupBuyContainer.setVisibility(View.GONE);
            groupBuyText.setEnabled(false);
        }
    }

    /**
     * Returns false without touching any view for non-group commodities. Otherwise it fills the
     * alone price, the group price and the tips, shows all three and returns true.
     */
    private boolean refreshGroupPrice() {
        if(!isGroupCommodity) {
            return false;
        }
        final CommodityDetailCount count = buyCount;
        final CommodityInfo selected = selectedCommodity;
        // Prices come from the chosen variant; before one is chosen they fall back to the minimum
        // alone and group prices on the detail, and stay 0 if neither exists.
        double singlePrice = 0;
        double groupPrice = 0;
        if(selected != null) {
            singlePrice = selected.getGroupAlonePrice();
            groupPrice = selected.getGroupForegift();
        }else if(commodityDetail != null) {
            singlePrice = commodityDetail.minGroupAlonePrice;
            groupPrice = commodityDetail.minGroupForegift;
        }

        // Example: a group price of 12500000 with count 2 gives 25000000, which divided by 1E06
        // hands 25.0 to Misc.normalDecimalShow. Without a loaded detail the label shows "--"
        // instead.
        if(count != null) {
            singlePrice = singlePrice * count.count;
            groupPrice = groupPrice * count.count;
        }
        SpannableString singleBuy = new SpannableString("￥" +(commodityDetail==null?"--":Misc.normalDecimalShow(singlePrice / 1E06)) + "\n");
        SpannableString groupBuy = new SpannableString("￥" +(commodityDetail==null?"--":Misc.normalDecimalShow(groupPrice / 1E06)) + "\n");

        // AbsoluteSizeSpan with true sizes in dip. The span's end is exclusive, so the labels
        // appended after it keep the TextView's own size.
        singleBuy.setSpan(new AbsoluteSizeSpan(13, true), 0,
                singleBuy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        groupBuy.setSpan(new AbsoluteSizeSpan(13, true), 0,
                groupBuy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        buyAloneText.setText(singleBuy);
        groupBuyText.setText(groupBuy);
        buyAloneText.append("单独购买");

        // -1 marks an unknown group size and prints as "-". Example: need 3 gives "3人拼团" on the
        // group button and fills the tips with "2人", or "2新用户" for type 7, that is, need minus
        // one.
        int need = -1;
        if(commodityDetail != null && commodityDetail.commodity != null) {
            need = commodityDetail.commodity.getGroupneedpeople();
        }
        groupBuyText.append((need<0?"-":""+need) +"人拼团");
        String peopleType = "人";
        if(commodityDetail!=null && commodityDetail.commodity != null) {
            if(commodityDetail.commodity.getCommodityType() == 7) {
                peopleType = "新用户";
            }
        }
        groupTipsText.setText(String.format(getString(R.string.group_tips), (need<0?"-":(need-1)+"") + peopleType));
        ViewUtils.setVisibility(View.VISIBLE, groupTipsText, buyAloneText, groupBuyText);
        return true;
    }

    /**
     * Group types show the group buy area, hide the normal one and the pager's buy area, and
     * refresh prices. Type 6 starts the first-order query once per instance, hides the pager's buy
     * area and disables add-to-cart, but leaves both buy containers and isGroupCommodity as they
     * were. Any other type shows the normal buy area and clears the group flag.
     */
    public void applyCommodityType(int commodityType) {
        if (CommodityTypeUtils.isGroupType(commodityType)) {
            buyContainer.setVisibility(View.GONE);
            groupBuyContainer.setVisibility(View.VISIBLE);
            isGroupCommodity = true;
            propertyPager.setBuyContainerVisible(false);
            refreshGroupPrice();
        } else if (commodityType == 6) {//是否是首单商品
            if(firstOrderQueried == null) {
                firstOrderQueried = true;
                queryFirstPlaceOrderStatus();
            }
            propertyPager.setBuyContainerVisible(false);
            addToCartButton.setEnabled(false);
        } else {
            buyContainer.setVisibility(View.VISIBLE);
            groupBuyContainer.setVisibility(View.GONE);
            isGroupCommodity = false;
        }
    }
    private void updateGroupMessages() {
        // A null or empty list stops any existing message view and hides the container. Otherwise
        // the view is built once, added to the container and reused, and only its data is
        // replaced.
        List<CommodityDetailGroupMsgItem> groupItems = commodityDetail.groupArray;
        if(groupItems == null || groupItems.size()<=0) {
            if(groupMsgView != null) {
                groupMsgView.finish();
            }
            groupContainer.setVisibility(View.GONE);
            return;
        }
        groupContainer.setVisibility(View.VISIBLE);
        if(groupMsgView == null) {
            // The message view reports content changes so the sticky layout can measure the
            // header's new height.
            groupMsgView = new CommodityGroupMsgView(this, new CommodityGroupMsgView.OnContentChangedListener() {
                @Override
                public void onContentChanged() {
                    stickyNavLayout.remeasureTopView();
                }
            });
            groupContainer.addView(groupMsgView.getView());
        }
        groupMsgView.setData(groupItems);
    }

    private void addToShoppingCart() {
        // Needs a loaded detail and a chosen variant with a non-empty id, else it prompts the user
        // to pick a property. After the inventory check it passes the variant's inventory, the
        // commodity id, the variant's info id and the count to ShoppingCartHelper.
        if (commodityDetail == null || selectedCommodity == null ||
                TextUtils.isEmpty(selectedCommodity.getCommodityId())) {
            Misc.alert(getString(R.string.no_choice_commodity_property));
        } else {
            if(!checkInventory()) {
                return;
            }
            cartAdder.addToShoppingCart(this, selectedCommodity.getInventory(), commodityId,
                    selectedCommodity.getCommodityInfoId(),
                    buyCount.count, null);
        }
    }

    /**
     * Passes when the count or variant is missing. Example: count 5 against inventory 3 alerts and
     * returns false, while count 3 passes.
     */
    private boolean checkInventory() {
        if(buyCount != null && selectedCommodity != null) {
            if(buyCount.count > selectedCommodity.getInventory()) {
                Misc.alert(CommodityDetailActivity.this, "库存不足，请修改购买数量");
                return false;
            }
        }
        return true;
    }

    /**
     * 查看拼团详情
     */
    private void openGroupDetail(String groupId) {
        // Opens the group detail screen for the given id; a null id is passed through unchanged.
        startActivity(CommodityGroupDetailActivity.getIntent(this, groupId));
    }

    //商品购买
    private void buyCommodity(final boolean needJoin, final boolean openNewGroup) {
        // Same checks as addToShoppingCart. needJoin true, from the group buy button, adds
        // isopenGroup=1 and goes straight to the order page. needJoin false, from the alone
        // buttons, first asks for confirmation on a type 6 commodity when firstBuyFlag is false.
        // openNewGroup is passed through as startOrderWebView's last argument.
        if (commodityDetail == null || selectedCommodity == null ||
                TextUtils.isEmpty(selectedCommodity.getCommodityId())) {
            Misc.alert(getString(R.string.no_choice_commodity_property));
        } else {
            //校验数据
            if(!checkInventory()) {
                return;
            }
            final String url = ApiUrls.Endpoints.getOrderMessageUrl();
            final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            // Both user id parameters carry the current user's id, and s_status carries the
            // commodity type.
            params.put("s_source", "2");
            params.put("s_status", commodityDetail.commodity.getCommodityType() + "");
            params.put("userId", UserSecretInfoUtil.getUserId());
            params.put("fromUserId", UserSecretInfoUtil.getUserId());
            if (needJoin) {
                params.put("isopenGroup", "1");
                String newUrl = UrlUtils.appendParams(url, params);
                startOrderWebView(newUrl, false, openNewGroup);
            } else {
                if(!firstBuyFlag && commodityDetail.commodity.getCommodityType() == 6) {
                    // The dialog shows the variant's initial price scaled down by 1E06. The dialog
                    // and its listeners are built once and reused, while the message text is set
                    // again on every showing.
                    double fee = selectedCommodity.getInitialPrice();
                    final String feeStr = Misc.normalDecimalShow(fee / 1E06);
                    Spanned message = Html.fromHtml(String.format(getString(R.string.not_first_buy_desc), feeStr));
                    if(priceDialog == null) {
                        priceDialog = CommonPromptDialogFragment.create(this);
                        priceDialog.setTitle(getString(R.string.not_first_buy_title)).
                                setCancelText(getString(R.string.cancel)).setConfirmText(getString(R.string.confirm)).
                                setPrimaryTextColor(getResources().getColor(R.color.cm_black_text)).
                                setSecondaryTextColor(getResources().getColor(R.color.cm_black_text6)).
                                setContentText(message).setConfirmListener(new CommonPromptDialogFragment.ConfirmListener() {
                            @Override
                            public void confirm() {
                                String newUrl = UrlUtils.appendParams(url, params);
                                startOrderWebView(newUrl, true, openNewGroup);
                                priceDialog.dismiss();
                            }
                        }).setCancelListener(new CommonPromptDialogFragment.CancelListener() {
                            @Override
                            public void cancel() {
                                priceDialog.dismiss();
                            }
                        });
                    }
                    priceDialog.setContentText(message);
                    priceDialog.show(getSupportFragmentManager(), "price");
                }else{
                    String newUrl = UrlUtils.appendParams(url, params);
                    startOrderWebView(newUrl, false, openNewGroup);
                }
            }
        }
    }
    /**
     * Wraps the chosen variant and count into a one-item cart payload whose total is unit price
     * times quantity; for example, 2 at 12500000 gives 25000000. The payload goes as JSON under a
     * bundle key to a web view titled "提交订单". Any exception is printed and no page opens.
     */
    private void startOrderWebView(String newUrl, boolean isOpenGroup, boolean joinOrBuyAlone) {
        Map<String, String> otherData = new HashMap<String, String>();
        try {
            ShoppingCartInfoToWeb info = new ShoppingCartInfoToWeb();
            List<ShoppingCartItemToWeb> items = new ArrayList<ShoppingCartItemToWeb>();
            ShoppingCartItemToWeb item = ShoppingCartItemBuilder.build(
                    commodityDetail, selectedCommodity, buyCount, "", isOpenGroup, joinOrBuyAlone);
            items.add(item);
            info.commodityList = items;
            info.totalAmount = item.price * item.num;
            otherData.put("WEB_VIEW_BUNDLE_SHOPPING_CART_DATA", JsonUtil.toJson(info));
            MarketWebViewActivity.startWebViewActivityInsertOtherBundleData(
                    this, newUrl, "提交订单", null, otherData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateCartBadge() {
        // Reads the app-wide cart count; zero or less hides the red dot, and anything higher shows
        // the number.
        int count = BaseApplication.shoppingCartCount;
        if(count<=0) {
            redDotView.setVisibility(View.GONE);
        }else{
            redDotView.setVisibility(View.VISIBLE);
            redDotView.setNumber(count);
        }
    }


    @Override
    public void onRefresh() {
        refreshAll();
    }
    /**
     * Reloads the detail and repeats the first-order query only if applyCommodityType started it
     * before, so only type 6 commodities ever run it.
     */
    private void refreshAll() {
        loadCommodityDetail();
        if(firstOrderQueried!=null && firstOrderQueried) {
            queryFirstPlaceOrderStatus();
        }
    }

    @Override
    public void onStickStateChanged(boolean isSticky) {

    }

    @Override
    public void onScrollPercentChanged(float offset) {
        // Pull-to-refresh works only while the sticky content sits at the top (offset 0).
        // Elsewhere it is disabled and its listener removed, so drag gestures in scrolled content
        // can't start a reload.
        if(offset == 0) {
            swipeRefresh.setEnabled(true);
            swipeRefresh.setOnRefreshListener(this);
        }else{
            swipeRefresh.setEnabled(false);
            swipeRefresh.setOnRefreshListener(null);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.buy:
            case R.id.buy_groupon_alone://单独购买
                // When logged out, a BuyAction broadcast carrying the type, the buy-alone flag and
                // the token is handed to LoginActivity as a PendingIntent, and the receiver
                // replays the purchase. Request code 0 with FLAG_UPDATE_CURRENT makes every
                // BuyAction share one PendingIntent, so the latest tap's extras replace earlier
                // ones. When logged in, buying alone means needJoin false and openNewGroup true.
                if(!LoginHelper.isLoggedIn()) {
                    Intent intent = new Intent("BuyAction");
                    intent.putExtra("CommodityTypeExtraName", commodityType);
                    intent.putExtra("extra_name_buy_alone", true);
                    intent.putExtra("ActionTokenExtraName", actionToken);
                    launchActivity(LoginActivity.newIntent(this,
                            PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)));
                } else {
                    buyCommodity(false, true);
                }
                break;
            case R.id.group_buy://拼团购买
                if(!LoginHelper.isLoggedIn()) {
                    Intent intent = new Intent("BuyAction");
                    intent.putExtra("CommodityTypeExtraName", commodityType);
                    intent.putExtra("extra_name_buy_alone", false);
                    intent.putExtra("ActionTokenExtraName", actionToken);
                    launchActivity(LoginActivity.newIntent(this,
                            PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)));
                } else {
                    // Group buying means needJoin true and openNewGroup false, the same pair the
                    // receiver derives from a false buy-alone extra.
                    buyCommodity(true, false);
                }
                break;
            case R.id.add_to_shopping_cart:
                if (!LoginHelper.isLoggedIn()) {
                    // Same login-return pattern as buying; the broadcast carries only the token,
                    // since adding to the cart rereads the current variant and count.
                    Intent intent = new Intent("AddToShoppingCartAction");
                    intent.putExtra("ActionTokenExtraName", actionToken);
                    launchActivity(LoginActivity.newIntent(this,
                            PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)));
                } else {
                    addToShoppingCart();
                }
                break;
            case R.id.shopping_cart_icon_container:
                // Opens HomeActivity, passing 1 as its argument.
                startActivity(HomeActivity.newIntent(this, 1));
                break;
            case R.id.main_header_iv_setting:
                // Sharing is ignored until a detail with a commodity has loaded. The popup is
                // built once from the detail loaded at that moment and then reused; each channel
                // click logs the commodity id and channel and returns true.
                if (commodityDetail == null || commodityDetail.commodity == null)
                    return;
                if (sharePopup == null) {
                    sharePopup = new CommoditySharePopup(CommodityDetailActivity.this,
                            buildShareParams("COMMON_COMMIDITY_TRANSACTION_ID", commodityDetail));
                    sharePopup.setOnShareChannelClickListener(new BaseSharePopup.OnShareChannelClickListener() {
                        @Override
                        public boolean onShareChannelClick(String platform) {
                            LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
                            params.put("commodityId", commodityDetail.commodity.getCommodityId());
                            params.put("shareChannel", platform);
                            Misc.basicLogInfo("CommodityShareClicked", params);
                            return true;
                        }
                    });
                }
                sharePopup.show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver and stops the group message view and header presenter, each of
        // which may still be null if they were never created.
        super.onDestroy();
        unregisterReceiver(actionReceiver);
        if(groupMsgView!=null) {
            groupMsgView.finish();
        }
        if(headerPresenter!=null) {
            headerPresenter.finish();
        }
        footerPager = null;
    }

    /**
     * Inner class, so it can call the activity's methods directly. Cart and buy actions are
     * ignored unless the token matches. A group-detail action opens its group without a token
     * check, and an order-status change reloads everything with the spinner showing.
     */
    class ActionReceiver extends BroadcastReceiver {

        private ActionReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.debug("CommodityDetailActivityTag", "ReceiverAction==" + action);
            if ("SHOPPING_CART_COUNT_CHANGED".equals(action)) {
                //购物车数量改变
                updateCartBadge();
            } else if ("AddToShoppingCartAction".equals(action)) {
                // Drops broadcasts from a login flow that another instance of this activity
                // started.
                if (!hasActionToken(intent)) {
                    return;
                }
                addToShoppingCart();
            } else if ("BuyAction".equals(action)) {
                if (!hasActionToken(intent)) {
                    return;
                }
                //商品购买
                boolean buyAlone = intent.getBooleanExtra("extra_name_buy_alone", false);
                // The "extra_name_buy_alone" extra from the login click picks the same call the
                // logged-in click would make, defaulting to a group join.
                buyCommodity(!buyAlone, buyAlone);
            } else if ("ViewGroupInfoAction".equals(action)) {
                String groupId = intent.getStringExtra("GroupIdExtraName");
                openGroupDetail(groupId);
            } else if("ORDER_STATUS_CHANGED_INTENT".equals(action)) {
                //订单状态改变
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(true);
                        refreshAll();
                    }
                });
            }
        }
    }
}
