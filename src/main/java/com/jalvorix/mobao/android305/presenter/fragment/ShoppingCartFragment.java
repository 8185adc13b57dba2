/*
 * Runs a shopping-cart screen. It keeps one mixed row list (commodities, section titles, a
 * clear-invalid row and recommendation rows) and works out the footer totals from the rows that
 * are checked. initData wires the views, then registers a login observer and a broadcast receiver.
 * A login, becoming visible or an incoming broadcast starts an async fetch, and handleCartInfo
 * rebuilds the rows from the answer. Row edits call refreshCart, refreshSummary or
 * updateSummaryForItem. Each of these resets the coupon working copy with snapshotCouponState
 * before consumeCoupon hands out coupons, and calls showReduceHint before it reads reduceNum.
 * Deletions go to the server through sendCartUpdate, and count changes are uploaded by
 * syncQuantityChanges when the fragment pauses or is hidden.
 */
package com.jalvorix.mobao.android305.presenter.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ab.xz.util.LoginHelper;
import cn.ab.xz.zc.CartService;
import cn.ab.xz.zc.RefreshListener;
import cn.ab.xz.zc.ShoppingCartAdapter;
import cn.ab.xz.zc.AdapterListeners;
import cn.ab.xz.zc.CartItemListeners;
import cn.ab.xz.util.BaseFragment;
import cn.ab.xz.util.CommonPromptDialogFragment;
import cn.ab.xz.zc.ReduceRuleDialog;
import cn.ab.xz.zc.QuantityDialog;
import cn.ab.xz.util.ListUtils;
import cn.ab.xz.zc.CartDataConverter;
import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.zc.ApiCallback;
import cn.ab.xz.zc.TypedCallback;
import cn.ab.xz.util.UserSession;
import cn.ab.xz.util.UrlUtils;
import cn.ab.xz.util.JsonUtil;
import cn.ab.xz.util.ViewUtils;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.LoginStatus;
import com.jalvorix.mobao.android305.entity.market.NewMarketCommodityListInfo;
import com.jalvorix.mobao.android305.entity.newmall.shopping.NotReduceItemTitle;
import com.jalvorix.mobao.android305.entity.newmall.shopping.RecommendCommodityItem;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ReduceRuleBean;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartClearItem;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartCommodity;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartCommodityListInfo;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartDataItemToServer;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartDataStatusInfo;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartInfoToWeb;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartItem;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartItemToWeb;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartRecommendTitleItem;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartTitleItem;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.HomeActivity;
import com.jalvorix.mobao.android305.presenter.activity.webview.MarketWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.network.exception.ResponseException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Listens to the check-all box through onCheckedChanged and to login changes through the Observer
 * update callback. Both go back into the same row list and footer logic.
 */
public class ShoppingCartFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, RefreshListener, Observer {
    /**
     * The state decides how invalid or out-of-stock rows are treated. In EDIT_STATE they can stay
     * checked so they can be deleted, and the bottom button deletes. In DEFAULT_STATE they are
     * forced unchecked, and the bottom button settles the order.
     */
    public enum ShoppingCartState {
        EDIT_STATE, DEFAULT_STATE
    }

    private CheckBox checkAll;
    private RelativeLayout checkAllContainer;
    private TextView reducePostageRuleText, settlementAmountText;
    private TextView goToMarketText, reduceRuleText;
    private TextView bottomButton;
    private LinearLayout bottomLayout;
    private ListView listView;
    private ShoppingCartAdapter adapter;
    /**
     * Backs the adapter. After a successful fetch the rows run in this order: quota rows, an
     * optional not-reduce title, normal rows, the invalid title, invalid rows, the clear row, then
     * the recommendation title and the recommendations.
     */
    private List<ShoppingCartItem> cartItems = new ArrayList<>();
    /**
     * Holds clones of every commodity in the last fetch answer, invalid ones included.
     * syncQuantityChanges compares row counts against these clones.
     */
    private List<Object> serverCommodities = new ArrayList<>();
    private List<RecommendCommodityItem> recommendCommodities = new ArrayList<>();
    private ShoppingCartRecommendTitleItem recommendTitleItem;
    /**
     * Holds clones of the normal rows from the last fetch. snapshotCouponState refills it before
     * each totals pass, and consumeCoupon then decrements couponAvailableCount in these clones.
     */
    private List<Object> couponWorkingList = new ArrayList<>();
    /**
     * Keeps the couponAvailableCount values as fetched, so each totals pass starts from the same
     * allowance. The list only ever gets ShoppingCartCommodity clones, which is what makes the
     * cast in snapshotCouponState hold.
     */
    private List<Object> couponSnapshotList = new ArrayList<>();
    private ShoppingCartState state = ShoppingCartState.DEFAULT_STATE;
    private ReduceRuleDialog fullReduceDialog;
    private CommonPromptDialogFragment clearDialog, deleteDialog;
    private QuantityDialog quantityDialog;
    /**
     * Replaced by cartData.reduceRuleBean on each non-empty fetch. It may then be null, and
     * showReduceHint does nothing for a null bean.
     */
    private ReduceRuleBean reduceRuleBean = new ReduceRuleBean();
    private View headerView;
    private View emptyHeader;
    private View closeView, rulesDialogView;
    /**
     * Registered in initData and unregistered in onDestroy.
     */
    private ShoppingCartDataReceiver dataReceiver;
    /**
     * The same reference object is passed to addObserver and deleteObserver, so removal can match
     * it.
     */
    private WeakReference<Observer> observerRef;
    private View settlementArea;
    private CartService cartService;

    /**
     * True when any valid row has a nonzero quotaDeduction. It decides whether the full-reduce
     * header strip and the NotReduceItemTitle row are shown.
     */
    private boolean hasQuotaItems = false;
    /**
     * Written by showReduceHint. It holds the reduction of the highest tier reached, or 0 below
     * the first tier, and the totals code adds it to the coupon total as the deduction.
     */
    private double reduceNum = 0;
    /**
     * Main-looper handler for the once-a-second adapter refresh, so notifyDataSetChanged runs on
     * the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected Runnable refreshTask;

    @Override
    public View createView(LayoutInflater inflater) {
        // Inflated with no parent, so the fragment's container is not given here.
        View rootView = inflater.inflate(R.layout.fragment_shopping_cart, null);
        return rootView;
    }

    @Override
    protected void initData() {
        setLoadingVisible(false);
        setTitle("购物车");
        bottomLayout = (LinearLayout) findViewById(R.id.shopping_cart_bottom);
        settlementAmountText = (TextView) findViewById(R.id.settlement_amount);
        reducePostageRuleText = (TextView) findViewById(R.id.reduce_price_and_postage_rule);
        settlementArea = findViewById(R.id.settlement_area);
        bottomButton = (TextView) findViewById(R.id.bottom_button);

        listView = (ListView) findViewById(R.id.list);
        checkAll = (CheckBox) findViewById(R.id.check_all);
        checkAllContainer = (RelativeLayout) findViewById(R.id.check_all_container);
        bottomLayout.setVisibility(View.GONE);
        // The container and the bottom button both go to this fragment's onClick, which tells them
        // apart by view id.
        checkAllContainer.setOnClickListener(this);
        checkAll.setOnCheckedChangeListener(this);
        bottomButton.setOnClickListener(this);

        observerRef = new WeakReference<>((Observer) this);

        LoginHelper.addObserver(observerRef);

        // Must run before onLoginChanged, because a logged-in start fetches data whose callbacks
        // use adapter and headerView.
        initAdapterAndHeaders();

        // setUserVisibleHint checks this field to see whether initData has already run.
        cartService = new CartService();
        // Treats the current login state as a change, so a logged-in start loads the cart and
        // recommendations, and a logged-out start clears the rows.
        onLoginChanged(LoginHelper.isLoggedIn());

        dataReceiver = new ShoppingCartDataReceiver();
        IntentFilter intentFilter = new IntentFilter("SHOPPING_CART_DATA_CHANGED_RECEIVER_INTENT_ACTION");
        // From Android 13 a receiver must declare whether it is exported. RECEIVER_NOT_EXPORTED
        // keeps broadcasts from other apps out; older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(dataReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(dataReceiver, intentFilter);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            loadCart();
        } else if (cartService != null) {
            syncQuantityChanges();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setAllChecked(isChecked, false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bottom_button) {
            if (state == ShoppingCartState.DEFAULT_STATE) {
                settle();
            } else {
                // refreshCart(false) recomputes the footer and returns the checked count. With
                // nothing checked there is nothing to delete, so no dialog is shown.
                int size = refreshCart(false);
                if (size <= 0 || cartItems == null || cartItems.isEmpty()) {
                    return;
                }
                deleteDialog = CommonPromptDialogFragment.create(getActivity())
                        .setCancelText("暂不")
                        .setConfirmText("确定")
                        .setTitle("商品很抢手，真要删除吗？")
                        .setCancelListener(new CommonPromptDialogFragment.CancelListener() {
                            @Override
                            public void cancel() {
                                deleteDialog.dismiss();
                            }
                        })
                        .setConfirmListener(new CommonPromptDialogFragment.ConfirmListener() {
                            @Override
                            public void confirm() {
                                // refreshCart(true) gathers the checked rows and sends them for
                                // deletion. The rows leave cartItems only in sendCartUpdate's
                                // success handler, so setDatas here shows the list as it was
                                // before the answer.
                                refreshCart(true);
                                if (adapter != null) {
                                    adapter.setDatas(cartItems);
                                }
                                deleteDialog.dismiss();
                            }
                        });
                // The timestamp makes each dialog's fragment tag different.
                deleteDialog.show(getChildFragmentManager(), "delete" + System.currentTimeMillis());
            }
        } else if (view.getId() == R.id.main_header_right_txt_container) {
            // setState runs before setDatas, so the adapter redraws the rows with the new mode.
            toggleEditMode();
            if (adapter != null) {
                adapter.setState(state);
                adapter.setDatas(cartItems);
            }
            // Returns early, so super.onClick is not called for the header's right text.
            return;
        } else if (view.getId() == R.id.close) {
            collapseFullReduceDetail();
        } else if (view.getId() == R.id.rules_dialog_show) {
            if (fullReduceDialog == null) {
                // Created once with the bean current at that moment. Later clicks reuse the same
                // dialog.
                fullReduceDialog = new ReduceRuleDialog();
                fullReduceDialog.setReduceRule(reduceRuleBean);
            }
            fullReduceDialog.show(getActivity().getSupportFragmentManager(), "full_reduce");
        } else if (view.getId() == R.id.go_to_market_tv) {
            openHome();
        } else if (view.getId() == R.id.check_all_container) {
            // setChecked fires onCheckedChanged when the value changes, which recomputes the
            // footer. setAllChecked(…, true) then copies the value to every row it may change.
            boolean allChecked = !checkAll.isChecked();
            checkAll.setChecked(allChecked);
            setAllChecked(allChecked, true);
        }
        super.onClick(view);
    }

    /**
     * Entering edit mode takes the recommendation rows out. Leaving it takes them out and adds
     * them back at the end, so they are never duplicated. refreshCart updates the right-hand text
     * and the footer for the new state.
     */
    private void toggleEditMode() {
        if (state == ShoppingCartState.DEFAULT_STATE) {
            setRightText("完成");
            state = ShoppingCartState.EDIT_STATE;
            refreshCart(false);
            removeRecommendItems();
        } else {
            setRightText("编辑");
            state = ShoppingCartState.DEFAULT_STATE;
            refreshCart(false);
            removeRecommendItems();
            if (!recommendCommodities.isEmpty()) {
                appendRecommendItems();
            }
        }
    }

    private void setAllChecked(boolean checked, boolean changeModel) {
        // With an empty list nothing happens, and the footer is not recomputed either.
        if (!ListUtils.isEmpty(cartItems)) {
            for (ShoppingCartItem cartItem : cartItems) {
                if (cartItem instanceof ShoppingCartCommodity) {
                    // In the default state an invalid or out-of-stock row is always unchecked,
                    // whatever checked is.
                    if ((!((ShoppingCartCommodity) cartItem).valid || ((ShoppingCartCommodity) cartItem).getInventory() <= 0) && state == ShoppingCartState.DEFAULT_STATE) {
                        ((ShoppingCartCommodity) cartItem).checked = false;
                    } else {
                        if (changeModel) {
                            ((ShoppingCartCommodity) cartItem).checked = checked;
                        }
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            refreshSummary();
        }
    }

    private void removeRecommendItems() {
        // removeAll and remove match through equals, so the same item objects that
        // appendRecommendItems added are the ones removed.
        if (recommendCommodities != null) {
            cartItems.removeAll(recommendCommodities);
        }
        if (recommendTitleItem != null) {
            cartItems.remove(recommendTitleItem);
        }
    }

    private void appendRecommendItems() {
        // The title row is created once and reused, so removeRecommendItems can find that same
        // instance later.
        if (recommendTitleItem == null) {
            recommendTitleItem = new ShoppingCartRecommendTitleItem();
        }
        cartItems.add(recommendTitleItem);
        cartItems.addAll(recommendCommodities);
    }

    /**
     * Lowers count to the stock level when count is higher. Example: count 5 with inventory 3
     * becomes 3 and returns true. A null commodity returns false.
     */
    private boolean clampCount(ShoppingCartCommodity commodity) {
        boolean clamped = false;
        if (commodity != null && commodity.count > commodity.getInventory()) {
            commodity.count = commodity.getInventory();
            clamped = true;
        }
        return clamped;
    }

    /**
     * Builds the order payload from the checked, valid, in-stock rows. It unchecks rows that went
     * invalid and skips them. The total is the plain sum of price × count, with no reductions
     * taken off.
     */
    private void settle() {
        if (cartItems == null || cartItems.isEmpty()) return;
        List<ShoppingCartItemToWeb> data = new ArrayList<>();
        ShoppingCartInfoToWeb cart = new ShoppingCartInfoToWeb();
        boolean capped = false;
        boolean hasNineNine = false;
        double total = 0;
        for (ShoppingCartItem cartItem : cartItems) {
            if (cartItem instanceof ShoppingCartCommodity) {
                ShoppingCartCommodity item = (ShoppingCartCommodity) cartItem;
                if (item.checked) {
                    //验证是否失效
                    if (!item.valid || item.getInventory() <= 0) {
                        item.checked = false;
                        continue;
                    }
                    // The clamp runs before the conversion and the sum, so both use the lowered
                    // count. Example: price 10, count 5, inventory 3 adds 30 to total and shows
                    // the stock alert.
                    if (clampCount(item)) capped = true;
                    data.add(CartDataConverter.toWebItem(item));
                    total += item.price * item.count;
                    if (item.commodityType == NewMarketCommodityListInfo.NINE_NINE_COMMODITY_TYPE) {
                        hasNineNine = true;
                    }
                }
            }
        }
        // When no row qualifies, nothing is opened.
        if (data.size() > 0) {
            if (capped) {
                Misc.alert(getActivity(), "库存不足，已置为最大库存");
            }

            String url = ApiUrls.Endpoints.getOrderMessageUrl();
            Map<String, String> map = new LinkedHashMap<>();
            // Any checked nine-nine commodity adds the s_status parameter. s_source and fromUserId
            // are always added, in that insertion order.
            if (hasNineNine) {
                map.put("s_status", NewMarketCommodityListInfo.NINE_NINE_COMMODITY_TYPE + "");
            }
            map.put("s_source", "1");
            map.put("fromUserId", UserSession.getUserId());
            url = UrlUtils.appendParams(url, map);

            cart.commodityList = data;
            cart.totalAmount = total;
            Map<String, String> bundle = new HashMap<>();
            // If serialising or starting the activity throws, the error is printed and the user
            // stays on the cart.
            try {
                bundle.put("WEB_VIEW_BUNDLE_SHOPPING_CART_DATA", JsonUtil.toJson(cart));
                MarketWebViewActivity.startWebViewActivityInsertOtherBundleData(getActivity(), url, "提交订单", null, bundle);
                Misc.basicLogInfo("ShoppingCartSettlement");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when logged out. Before fetching, it drops the commodity, invalid-title and
     * clear rows. Recommendation rows are kept; the not-reduce title goes when the answer comes.
     */
    private void loadCart() {
        if (!LoginHelper.isLoggedIn()) return;
        if (cartItems != null && !cartItems.isEmpty()) {
            Iterator<ShoppingCartItem> iterator = cartItems.iterator();
            while (iterator.hasNext()) {
                ShoppingCartItem item = iterator.next();
                if (item instanceof ShoppingCartCommodity) {
                    iterator.remove();
                }
                if (item instanceof ShoppingCartClearItem) {
                    iterator.remove();
                }
                if (item instanceof ShoppingCartTitleItem) {
                    iterator.remove();
                }
            }
        }
        // The fetch is async, and fetchCartApiCallback rebuilds the rows when it answers.
        CartService.fetchCart(fetchCartApiCallback);
    }

    /**
     * Holds the callback for every cart fetch. The callback reads and writes the fragment's row
     * list, header views and footer fields.
     */
    private final ApiCallback fetchCartApiCallback = new ApiCallback() {
        @Override
        public void onComplete() {
            // Clears the header's right-hand text. refreshCart sets it back to the edit or done
            // label when commodity rows exist.
            setRightText("");
            setRefreshing(false);
        }

        @Override
        public void onSuccess(Object result) {
            handleCartInfo((ShoppingCartCommodityListInfo) result);
        }

        @Override
        public void onFailure(ResponseException responseException) {
            setRightText("");
            setRefreshing(false);
            // loadCart dropped the commodity rows before the fetch: the list and the footer show
            // what is left.
            refreshCart(false);
            adapter.setDatas(cartItems);
        }

        // Starts by clearing the baseline, both coupon lists and the old commodity and not-reduce
        // rows, so a second answer cannot duplicate rows. Any other rows stay and end up below the
        // new commodity rows.
        public void handleCartInfo(ShoppingCartCommodityListInfo cartData) {
            if (serverCommodities != null) {
                serverCommodities.clear();
            }
            if (couponWorkingList != null) couponWorkingList.clear();
            if (couponSnapshotList != null) couponSnapshotList.clear();
            if (cartItems != null) {
                Iterator<ShoppingCartItem> iterator = cartItems.iterator();
                while (iterator.hasNext()) {
                    ShoppingCartItem item = iterator.next();
                    if (item instanceof ShoppingCartCommodity || item instanceof NotReduceItemTitle) {
                        iterator.remove();
                    }
                }
            }
            if (cartData != null && cartData.result != null && !cartData.result.isEmpty()) {
                //设置购物车数量
                BaseApplication.shoppingCartCount = cartData.result.size();
                reduceRuleBean = cartData.reduceRuleBean;
                // Shows the normal header and hides the empty one. hasQuotaItems still holds the
                // previous answer's value here, so updateFullReduceVisibility runs again after the
                // partition below.
                applyReduceRule(reduceRuleBean);
                if (cartItems == null) {
                    cartItems = new ArrayList<>();
                }

                //区分失效商品，定向补贴商品，普通商品
                List<ShoppingCartCommodity> invalidCommodities = new ArrayList<>();
                List<ShoppingCartCommodity> quotaCommodities = new ArrayList<>();
                List<ShoppingCartCommodity> normalCommodities = new ArrayList<>();
                boolean hasQuota = false;
                hasQuotaItems = false;
                // Invalid or out-of-stock rows go to invalidCommodities. Of the rest, a nonzero
                // quotaDeduction goes to quotaCommodities, and anything else goes to
                // normalCommodities plus one clone in each coupon list. Only normal rows take part
                // in coupon allocation.
                for (ShoppingCartCommodity currentData : cartData.result) {
                    if (!currentData.valid || currentData.getInventory() <= 0) {
                        invalidCommodities.add(currentData);
                    } else {
                        if (currentData.quotaDeduction != 0) {
                            if (!hasQuota) {
                                hasQuota = true;
                                hasQuotaItems = true;
                            }
                            quotaCommodities.add(currentData);
                        } else {
                            normalCommodities.add(currentData);
                            couponWorkingList.add(currentData.clone());
                            couponSnapshotList.add(currentData.clone());
                        }
                    }
                }

                updateFullReduceVisibility(reduceRuleBean);

                //排序
                Collections.sort(invalidCommodities);
                Collections.sort(quotaCommodities);
                Collections.sort(normalCommodities);

                //区分失效商品和普通商品，增加清除标识
                if (invalidCommodities != null & !invalidCommodities.isEmpty()) {
                    ShoppingCartTitleItem shoppingCartTitleItem = new ShoppingCartTitleItem();
                    shoppingCartTitleItem.content = "以下商品已失效";
                    ShoppingCartClearItem shoppingCartClearItem = new ShoppingCartClearItem();
                    cartItems.add(0, shoppingCartClearItem);
                    cartItems.addAll(0, invalidCommodities);
                    cartItems.add(0, shoppingCartTitleItem);
                }

                //区分不参与满减商品标识插入
                if (normalCommodities != null && !normalCommodities.isEmpty()) {
                    cartItems.addAll(0, normalCommodities);
                    if (hasQuotaItems) {
                        NotReduceItemTitle notReduceItemTitle = new NotReduceItemTitle();
                        notReduceItemTitle.title = "";
                        cartItems.add(0, notReduceItemTitle);
                    }
                }
                //补贴商品置顶
                if (quotaCommodities != null && !quotaCommodities.isEmpty()) {
                    cartItems.addAll(0, quotaCommodities);
                }

                // The baseline holds clones, so later count edits on the rows do not change it.
                for (ShoppingCartCommodity commodity : cartData.result) {
                    serverCommodities.add(commodity.clone());
                }

                setTitleCount(cartData.result.size());
                adapter.setDatas(cartItems);
                bottomLayout.setVisibility(View.VISIBLE);
                // Resets the header box. refreshCart below then sets the footer and the title
                // count.
                checkAll.setChecked(false);
                refreshCart(false);
            } else {
                // With a null or empty answer, no commodity rows are left, so refreshCart switches
                // to the empty header and hides the bottom bar.
                refreshCart(false);
            }
            setRefreshing(false);
        }
    };

    // 猜你喜欢模块
    public void loadRecommendations() {
        CartService.fetchRecommendations(true, new TypedCallback<List<RecommendCommodityItem>>() {
            @Override
            public void onSuccess(List<RecommendCommodityItem> items) {
                // Old recommendation rows are removed before the new ones are added, so repeated
                // loads do not stack them.
                removeRecommendItems();
                recommendCommodities.clear();
                recommendCommodities.addAll(items);
                if (!recommendCommodities.isEmpty()) {
                    appendRecommendItems();
                    // Only creates the adapter and headers if they are not built yet.
                    initAdapterAndHeaders();
                    adapter.setDatas(cartItems);
                }
                // Starts the one-second ticker if the adapter has rows and it is not already
                // running.
                startRefreshTimer();
            }
        });
    }

    private void applyReduceRule(ReduceRuleBean bean) {
        // The header views must exist before their visibility can be changed.
        initAdapterAndHeaders();
        if (emptyHeader != null) {
            ViewUtils.setVisibility(View.GONE, emptyHeader.findViewById(R.id.root));
        }
        if (headerView != null) {
            ViewUtils.setVisibility(View.VISIBLE, headerView.findViewById(R.id.root));
            updateFullReduceVisibility(bean);
        }
    }

    private void updateFullReduceVisibility(ReduceRuleBean bean) {
        // headerView must already be inflated here. The reset call shows the first-tier prompt and
        // sets reduceNum to 0.
        if (hasQuotaItems) {
            ViewUtils.setVisibility(View.VISIBLE, headerView.findViewById(R.id.root));
            ViewUtils.setVisibility(View.VISIBLE, headerView.findViewById(R.id.full_reduce_show_layout));
            showReduceHint(0, bean);
        } else {
            ViewUtils.setVisibility(View.GONE, headerView.findViewById(R.id.full_reduce_show_layout));
        }
    }

    /**
     * Treats the first tier as the lowest threshold and scans from the last tier down to find the
     * highest one reached. Example: tiers 100→10 and 200→30. num 250 gives reduceNum 30, num 150
     * gives 10, and num 50 gives 0 with the first-tier prompt. A null bean or an empty tier list
     * changes nothing, so reduceNum keeps its old value.
     */
    private void showReduceHint(double num, ReduceRuleBean bean) {
        if (bean != null && !ListUtils.isEmpty(bean.reduceNumList)) {
            List<ReduceRuleBean.ReduceNumGroup> list = bean.reduceNumList;
            if (num == 0 || num < list.get(0).leastNum) {
                goToMarketText.setText("去凑单");
                reduceRuleText.setText("满" + list.get(0).leastNum + "元，即减" + list.get(0).reduceNum + "元");
                reduceNum = 0;
            } else {
                goToMarketText.setText("再去逛逛");
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (num >= list.get(i).leastNum) {
                        reduceRuleText.setText("已满" + list.get(i).leastNum + "元，已减" + list.get(i).reduceNum + "元");
                        reduceNum = list.get(i).reduceNum;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Runs on the header's close click. With quota rows it hides only num_top_show_layout and
     * keeps the full-reduce strip; otherwise it hides the whole header.
     */
    private void collapseFullReduceDetail() {
        if (headerView != null) {
            if (hasQuotaItems) {
                ViewUtils.setVisibility(View.VISIBLE, headerView.findViewById(R.id.root));
                ViewUtils.setVisibility(View.GONE, headerView.findViewById(R.id.num_top_show_layout));
                ViewUtils.setVisibility(View.VISIBLE, headerView.findViewById(R.id.full_reduce_show_layout));
            } else {
                ViewUtils.setVisibility(View.GONE, headerView.findViewById(R.id.root));
            }
        }
    }

    private void hideHeaders() {
        if (headerView != null) {
            ViewUtils.setVisibility(View.GONE, headerView.findViewById(R.id.root));
        }
        if (emptyHeader != null) {
            ViewUtils.setVisibility(View.GONE, emptyHeader.findViewById(R.id.root));
        }
    }

    private void openHome() {
        startActivity(HomeActivity.newIntent(getActivity(), 0));
    }

    private void showEmptyHeader() {
        // Builds the headers if needed, so emptyHeader exists before it is shown.
        initAdapterAndHeaders();
        if (emptyHeader != null) {
            ViewUtils.setVisibility(View.VISIBLE, emptyHeader.findViewById(R.id.root));
        }
    }

    /**
     * Does nothing once the adapter exists. The first time, it adds both headers, hidden, and then
     * sets the adapter, because older ListView versions require headers to be added before
     * setAdapter.
     */
    private void initAdapterAndHeaders() {
        if (adapter == null) {
            if (headerView == null) {
                headerView = View.inflate(getActivity(), R.layout.shopping_cart_header, null);
                closeView = headerView.findViewById(R.id.close);
                rulesDialogView = headerView.findViewById(R.id.rules_dialog_show);
                goToMarketText = (TextView) headerView.findViewById(R.id.go_to_market_tv);
                reduceRuleText = (TextView) headerView.findViewById(R.id.reduce_rule);
                // The header's close, rules and go-to-market views are all routed to this
                // fragment's onClick.
                closeView.setOnClickListener(this);
                rulesDialogView.setOnClickListener(this);
                goToMarketText.setOnClickListener(this);
                ViewUtils.setVisibility(View.GONE, headerView.findViewById(R.id.root));
                listView.addHeaderView(headerView);
            }
            if (emptyHeader == null) {
                emptyHeader = View.inflate(getActivity(), R.layout.shopping_cart_empty_header, null);
                ViewUtils.setVisibility(View.GONE, emptyHeader.findViewById(R.id.root));
                listView.addHeaderView(emptyHeader);
            }
            if (adapter == null) {
                adapter = new ShoppingCartAdapter(getActivity(), new CartItemListeners.OnCartItemActionListener() {
                    @Override
                    public void onItemChanged(ShoppingCartItem item) {
                        updateSummaryForItem(item);
                    }

                    @Override
                    public void onSelectionChanged() {
                        refreshSummary();
                    }

                    @Override
                    public void onQuantityClick(final ShoppingCartItem item) {
                        showQuantityDialog(item);
                    }

                    @Override
                    public void onDeleteClick(final ShoppingCartItem item) {
                        // Only commodity rows get a delete dialog. Title, clear and recommendation
                        // rows are ignored.
                        if (item == null || cartItems == null || cartItems.isEmpty())
                            return;
                        if (item instanceof ShoppingCartCommodity) {
                            deleteDialog = CommonPromptDialogFragment.create(getActivity())
                                    .setCancelText("暂不")
                                    .setConfirmText("确定")
                                    .setTitle("商品很抢手，真要删除吗？")
                                    .setCancelListener(new CommonPromptDialogFragment.CancelListener() {
                                        @Override
                                        public void cancel() {
                                            deleteDialog.dismiss();
                                        }
                                    })
                                    .setConfirmListener(new CommonPromptDialogFragment.ConfirmListener() {
                                        @Override
                                        public void confirm() {
                                            if (cartItems != null) {
                                                ShoppingCartCommodity commodity = (ShoppingCartCommodity) item;
                                                // The row stays in cartItems until sendCartUpdate's
                                                // success handler removes it. Until then,
                                                // refreshCart below still counts it.
                                                sendCartUpdate(null, commodity);
                                            }
                                            refreshCart(false);
                                            if (adapter != null) {
                                                adapter.setDatas(cartItems);
                                            }
                                            deleteDialog.dismiss();
                                        }
                                    });
                            deleteDialog.show(getChildFragmentManager(), "delete");
                        }
                    }
                }, new AdapterListeners.OnClearInvalidListener() {
                    @Override
                    public void clear() {
                        // Built once and reused for every later clear request.
                        if (clearDialog == null) {
                            clearDialog = CommonPromptDialogFragment.create(getActivity())
                                    .setCancelText("暂不")
                                    .setTitle("确认要清空失效商品吗？")
                                    .setCancelListener(new CommonPromptDialogFragment.CancelListener() {
                                        @Override
                                        public void cancel() {
                                            clearDialog.dismiss();
                                        }
                                    })
                                    .setConfirmText("清空")
                                    .setConfirmListener(new CommonPromptDialogFragment.ConfirmListener() {
                                        @Override
                                        public void confirm() {
                                            // removeInvalidItems drops the invalid title and clear
                                            // rows right away. The invalid commodity rows go only
                                            // after the server confirms.
                                            removeInvalidItems();
                                            refreshCart(false);
                                            if (adapter != null) {
                                                adapter.setDatas(cartItems);
                                            }
                                            clearDialog.dismiss();
                                        }
                                    });
                        }
                        clearDialog.show(getChildFragmentManager(), "clear");
                    }
                });
                listView.setAdapter(adapter);
            }
        }
    }

    private void showQuantityDialog(final ShoppingCartItem item) {
        // Only commodity rows get a quantity dialog, and only while the list has rows.
        if (item != null && cartItems != null && !cartItems.isEmpty()) {
            if (item instanceof ShoppingCartCommodity) {
                quantityDialog = QuantityDialog.create(getActivity())
                        .setInitialCount(((ShoppingCartCommodity) item).count + "")
                        .setOnCountListener(new QuantityDialog.CountListener() {
                            @Override
                            public void onCountConfirmed(int count) {
                                // Accepts 1 to 999, then lowers the value to the stock level.
                                // Example: entering 20 with inventory 8 stores 8 and shows the
                                // stock alert. The new count is only in memory until
                                // syncQuantityChanges uploads it.
                                if (count < 1) {
                                    Misc.alert(getActivity(), "受不了了，宝贝不能再减少了哦");
                                } else if (count > 999) {
                                    Misc.alert(getActivity(), "受不了了，宝贝最多999个哟");
                                } else if (adapter != null) {
                                    if (count > ((ShoppingCartCommodity) item).getInventory()) {
                                        count = ((ShoppingCartCommodity) item).getInventory();
                                        Misc.alert("商品库存不足");
                                    }
                                    ((ShoppingCartCommodity) item).count = count;
                                    adapter.setDatas(cartItems);
                                    refreshCart(false);

                                    updateSummaryForItem(item);
                                }
                                if (quantityDialog != null && !quantityDialog.isVisible()) {
                                    quantityDialog.dismiss();
                                }
                            }
                        })
                        .setOnCancelListener(new QuantityDialog.CancelListener() {
                            @Override
                            public void cancel() {
                                if (quantityDialog != null && !quantityDialog.isVisible()) {
                                    quantityDialog.dismiss();
                                }
                            }
                        });
                quantityDialog.show(getChildFragmentManager(), "shoppingCart");
            }
        }
    }

    /**
     * Collects invalid and out-of-stock commodity rows for sendCartUpdate, and removes the invalid
     * title and clear rows from the list right away.
     */
    private void removeInvalidItems() {
        if (cartItems != null && !cartItems.isEmpty()) {
            List<ShoppingCartCommodity> list = new ArrayList<>();
            Iterator<ShoppingCartItem> iterator = cartItems.iterator();
            //移除失效商品
            while (iterator.hasNext()) {
                ShoppingCartItem currentData = iterator.next();
                if (currentData instanceof ShoppingCartCommodity) {
                    if (!((ShoppingCartCommodity) currentData).valid || ((ShoppingCartCommodity) currentData).getInventory() <= 0) {
                        list.add((ShoppingCartCommodity) currentData);
                    }
                } else if (currentData instanceof ShoppingCartClearItem) {
                    iterator.remove();
                } else if (currentData instanceof ShoppingCartTitleItem) {
                    iterator.remove();
                }
            }

            if (list != null && list.size() > 0) {
                sendCartUpdate(list, null);
            }
        }
    }

    /**
     * Restores the working allowances from the snapshot. Each totals pass starts with fresh coupon
     * counts, so repeated passes do not drain them.
     */
    private void snapshotCouponState() {
        if (couponWorkingList != null) {
            couponWorkingList.clear();
        }
        for (ShoppingCartCommodity item : (List<ShoppingCartCommodity>) (List) couponSnapshotList) {
            couponWorkingList.add(item.clone());
        }
    }

    /**
     * Takes item.count from the allowance of every working entry with the same commodityId, down
     * to zero. It returns the units that get a coupon, read from the entry that also matches
     * commodityInfoId. Example: rows A1 and A2 share a commodityId and each has allowance 3. A1
     * with count 2 gets 2 and leaves both at 1. A2 with count 2 then gets 1. A row with no
     * matching entry gets 0.
     */
    private int consumeCoupon(ShoppingCartCommodity item) {
        int capped = 0;
        for (Object o : couponWorkingList) {
            if (o instanceof ShoppingCartCommodity && ((ShoppingCartCommodity) o).commodityId.equals(item.commodityId)) {
                if (item.count <= ((ShoppingCartCommodity) o).couponAvailableCount) {
                    if (((ShoppingCartCommodity) o).commodityInfoId.equals(item.commodityInfoId)) {
                        capped = item.count;
                    }
                    ((ShoppingCartCommodity) o).couponAvailableCount -= item.count;
                } else if (item.count > ((ShoppingCartCommodity) o).couponAvailableCount) {
                    if (((ShoppingCartCommodity) o).commodityInfoId.equals(item.commodityInfoId)) {
                        capped = ((ShoppingCartCommodity) o).couponAvailableCount;
                    }
                    ((ShoppingCartCommodity) o).couponAvailableCount = 0;
                }
            }
        }
        return capped;
    }

    /**
     * Uses Double.compareTo, which puts -0.0 below 0.0 and NaN above all values.
     */
    private int signumOf(double value) {
        return Double.valueOf(value).compareTo(Double.valueOf(0));
    }

    /**
     * Recomputes the money texts, the buttons and the check-all box without changing the list's
     * structure. In the default state, checked invalid rows are unchecked and left out of the
     * count. In the edit state they count toward checkedCount but add nothing to total.
     */
    public void refreshSummary() {
        snapshotCouponState();
        double total = 0;
        double fullReduceTotal = 0, couponTotal = 0;
        int checkedCount = 0;
        int itemCount = 0;
        if (cartItems != null && !cartItems.isEmpty()) {
            for (ShoppingCartItem cartItem : cartItems) {
                if (cartItem instanceof ShoppingCartCommodity) {
                    itemCount++;
                    if (((ShoppingCartCommodity) cartItem).checked) {
                        if (((ShoppingCartCommodity) cartItem).valid && ((ShoppingCartCommodity) cartItem).getInventory() > 0) {
                            total += (((ShoppingCartCommodity) cartItem).price * ((ShoppingCartCommodity) cartItem).count);
                            if (((ShoppingCartCommodity) cartItem).quotaDeduction != 0) {
                                fullReduceTotal += (((ShoppingCartCommodity) cartItem).price * ((ShoppingCartCommodity) cartItem).count);
                            } else {
                                if (((ShoppingCartCommodity) cartItem).couponAvailableCount != 0) {
                                    couponTotal += (consumeCoupon((ShoppingCartCommodity) cartItem) * ((ShoppingCartCommodity) cartItem).couponValue);
                                }
                            }
                        } else if (state == ShoppingCartState.DEFAULT_STATE) {
                            ((ShoppingCartCommodity) cartItem).checked = false;
                            continue;
                        }
                        checkedCount++;
                    }
                }
            }
            // Changing the box fires onCheckedChanged, which calls setAllChecked and then this
            // method again. The second pass sets the same value, so the chain stops there.
            if (checkedCount == itemCount) {
                checkAll.setChecked(true);
            } else {
                checkAll.setChecked(false);
            }
        }

        if (state == ShoppingCartState.DEFAULT_STATE) {
            updatePayButton(checkedCount);
            settlementArea.setVisibility(View.VISIBLE);
        } else {
            updateDeleteButton(checkedCount);
            settlementArea.setVisibility(View.GONE);
        }

        if (state == ShoppingCartState.DEFAULT_STATE) {
            if (total == 0) {
                settlementAmountText.setText(getString(R.string.shopping_cart_settlement_default));
                reducePostageRuleText.setText(getString(R.string.shopping_cart_default_have_no_deduction));
                showReduceHint(0, reduceRuleBean);
            } else {
                // showReduceHint must run first, because it sets reduceNum. Example: quota rows
                // worth 150, normal rows worth 40 with 2 coupon units at 5 each, and tiers 100→10.
                // total is 190, num is 10 + 10 = 20, and the amount shown is 170.
                showReduceHint(fullReduceTotal, reduceRuleBean);
                double num = reduceNum + couponTotal;
                settlementAmountText.setText(String.format(getString(R.string.shopping_cart_settlement), Misc.normalDecimalShow(total - num)));
                if (signumOf(num) > 0) {
                    reducePostageRuleText.setText(String.format(getString(R.string.shopping_cart_quota_deduction_num), Misc.normalDecimalShow(num)));
                } else {
                    reducePostageRuleText.setText(getString(R.string.shopping_cart_default_have_no_deduction));
                }
            }
        }
    }

    private void updateDeleteButton(int checkedCount) {
        if (checkedCount > 0) {
            // The checked count is passed as text into the format string.
            bottomButton.setText(String.format(getString(R.string.shopping_cart_delete), checkedCount + ""));
        } else {
            bottomButton.setText(getString(R.string.shopping_cart_delete_default));
        }
    }

    private void updatePayButton(int checkedCount) {
        if (checkedCount > 0) {
            bottomButton.setText(String.format(getString(R.string.shopping_cart_pay), checkedCount + ""));
        } else {
            bottomButton.setText(getString(R.string.shopping_cart_pay_default));
        }
    }

    /**
     * Computes the same totals as refreshSummary but leaves the buttons and the check-all box
     * alone. It updates the amount texts in either state.
     */
    private void updateSummaryForItem(ShoppingCartItem item) {
        double total = 0;
        double fullReduceTotal = 0, couponTotal = 0;
        snapshotCouponState();
        if (cartItems != null && !cartItems.isEmpty()) {
            for (ShoppingCartItem cartItem : cartItems) {
                if (cartItem instanceof ShoppingCartCommodity) {
                    if (((ShoppingCartCommodity) cartItem).checked) {
                        if (((ShoppingCartCommodity) cartItem).valid && ((ShoppingCartCommodity) cartItem).getInventory() > 0) {
                            total += (((ShoppingCartCommodity) cartItem).price * ((ShoppingCartCommodity) cartItem).count);
                            if (((ShoppingCartCommodity) cartItem).quotaDeduction != 0) {
                                fullReduceTotal += (((ShoppingCartCommodity) cartItem).price * ((ShoppingCartCommodity) cartItem).count);
                            } else {
                                if (((ShoppingCartCommodity) cartItem).couponAvailableCount != 0) {
                                    couponTotal += (consumeCoupon((ShoppingCartCommodity) cartItem) * ((ShoppingCartCommodity) cartItem).couponValue);
                                }
                            }
                        } else if (state == ShoppingCartState.DEFAULT_STATE) {
                            ((ShoppingCartCommodity) cartItem).checked = false;
                        }
                    }
                }
            }
        }
        showReduceHint(fullReduceTotal, reduceRuleBean);
        if (total == 0) {
            showReduceHint(0, reduceRuleBean);
            settlementAmountText.setText(getString(R.string.shopping_cart_settlement_default));
            reducePostageRuleText.setText(getString(R.string.shopping_cart_default_have_no_deduction));
        } else {
            showReduceHint(fullReduceTotal, reduceRuleBean);
            double number = couponTotal + reduceNum;
            settlementAmountText.setText(String.format(getString(R.string.shopping_cart_settlement), Misc.normalDecimalShow(total - number)));

            if (signumOf(number) > 0) {
                reducePostageRuleText.setText(String.format(getString(R.string.shopping_cart_quota_deduction_num), Misc.normalDecimalShow(number)));
            } else {
                reducePostageRuleText.setText(getString(R.string.shopping_cart_default_have_no_deduction));
            }
        }
    }

    /**
     * The main pass over the rows. It recomputes totals, drops the invalid title and clear rows
     * when no invalid row remains, switches between the filled and the empty layout, updates the
     * title and broadcasts the count. In deleteMode it only gathers the checked rows for
     * sendCartUpdate, and since nothing is counted it returns 0.
     */
    private int refreshCart(boolean deleteMode) {
        double total = 0;
        double fullReduceTotal = 0, couponTotal = 0;
        int checkedCount = 0;
        int itemCount = 0;
        ShoppingCartItem titleItem = null;
        ShoppingCartItem clearItem = null;
        boolean hasInvalidItem = false;
        boolean hasItems = false;
        snapshotCouponState();
        if (cartItems != null && !cartItems.isEmpty()) {
            Iterator<ShoppingCartItem> iterator = cartItems.iterator();
            List<ShoppingCartCommodity> list = new ArrayList<>();
            while (iterator.hasNext()) {
                ShoppingCartItem cartItem = iterator.next();
                if (cartItem instanceof ShoppingCartCommodity) {
                    if (((ShoppingCartCommodity) cartItem).checked) {
                        // In the edit state an invalid row keeps its check, so it can be deleted,
                        // and is still summed into total.
                        if (!((ShoppingCartCommodity) cartItem).valid || ((ShoppingCartCommodity) cartItem).getInventory() <= 0) {
                            if (state == ShoppingCartState.DEFAULT_STATE) { //非编辑状态时，不可选失效商品
                                ((ShoppingCartCommodity) cartItem).checked = false;
                            }
                        }
                        if (((ShoppingCartCommodity) cartItem).checked) {
                            if (deleteMode) {
                                list.add(((ShoppingCartCommodity) cartItem));
                            } else {
                                total += (((ShoppingCartCommodity) cartItem).price * ((ShoppingCartCommodity) cartItem).count);
                                checkedCount++;
                                if (((ShoppingCartCommodity) cartItem).quotaDeduction != 0) {
                                    fullReduceTotal += (((ShoppingCartCommodity) cartItem).price * ((ShoppingCartCommodity) cartItem).count);
                                } else {
                                    if (((ShoppingCartCommodity) cartItem).couponAvailableCount != 0) {
                                        couponTotal += (consumeCoupon((ShoppingCartCommodity) cartItem) * ((ShoppingCartCommodity) cartItem).couponValue);
                                    }
                                }
                            }
                        }
                    }
                    // itemCount includes invalid and out-of-stock rows, so the title shows every
                    // commodity row.
                    itemCount++;
                    if (!((ShoppingCartCommodity) cartItem).valid || ((ShoppingCartCommodity) cartItem).getInventory() <= 0) {
                        hasInvalidItem = true;
                    }
                    hasItems = true;
                } else if (cartItem instanceof ShoppingCartTitleItem) {
                    titleItem = cartItem;
                } else if (cartItem instanceof ShoppingCartClearItem) {
                    clearItem = cartItem;
                }
            }

            if (deleteMode) {
                sendCartUpdate(list, null);
            }

        }

        //无失效商品时，移除失效商品标题
        if (!hasInvalidItem) {
            if (clearItem != null) {
                cartItems.remove(clearItem);
            }
            if (titleItem != null) {
                cartItems.remove(titleItem);
            }
        }

        if (hasItems) {
            if (state == ShoppingCartState.DEFAULT_STATE) {
                updatePayButton(checkedCount);
                settlementArea.setVisibility(View.VISIBLE);
                // With a zero total the first-tier hint is not refreshed here. reduceNum and the
                // header text keep whatever the last showReduceHint call left.
                if (total == 0) {
                    settlementAmountText.setText(getString(R.string.shopping_cart_settlement_default));
                    reducePostageRuleText.setText(getString(R.string.shopping_cart_default_have_no_deduction));
                } else {
                    showReduceHint(fullReduceTotal, reduceRuleBean);
                    double num = couponTotal + reduceNum;
                    settlementAmountText.setText(String.format(getString(R.string.shopping_cart_settlement), Misc.normalDecimalShow(total - num)));
                    if (signumOf(num) > 0) {
                        reducePostageRuleText.setText(String.format(getString(R.string.shopping_cart_quota_deduction_num), Misc.normalDecimalShow(num)));
                    } else {
                        reducePostageRuleText.setText(getString(R.string.shopping_cart_default_have_no_deduction));
                    }
                }
            } else {
                updateDeleteButton(checkedCount);
                settlementArea.setVisibility(View.GONE);
            }

            if (state == ShoppingCartState.DEFAULT_STATE) {
                setRightText("编辑");
            } else {
                setRightText("完成");
            }
        } else {
            try {
                hideHeaders();
            } catch (Exception e) {
                e.printStackTrace();
            }
            showEmptyHeader();
            setRightText("");
            bottomLayout.setVisibility(View.GONE);
        }

        setTitleCount(itemCount);
        // Tells other components that the count may have changed. This is sent on every pass, even
        // when nothing changed.
        getActivity().sendBroadcast(new Intent("SHOPPING_CART_COUNT_CHANGED"));
        return checkedCount;
    }

    public void setTitleCount(int count) {
        // A zero count shows the bare title with no number in brackets.
        if (count == 0) {
            setTitle("购物车");
        } else {
            setTitle("购物车(" + count + ")");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Undoes what initData set up: the login observer, the receiver and the ticker.
        LoginHelper.deleteObserver(observerRef);
        getActivity().unregisterReceiver(dataReceiver);
        stopRefreshTimer();
    }

    @Override
    public void update(Observable observable, Object data) {
        // A LoginStatus whose status is 4096 counts as logged in, and any other status as logged
        // out. Other notification payloads are ignored.
        if (data instanceof LoginStatus) {
            onLoginChanged(((LoginStatus) data).getStatus() == 4096);
        }
    }

    private void onLoginChanged(boolean isLogin) {
        // A login loads both the cart and the recommendations. A logout clears every row,
        // recommendations included, and refreshCart then shows the empty layout if the adapter
        // exists.
        if (isLogin) {
            loadCart();
            loadRecommendations();
        } else {
            if (cartItems != null) {
                cartItems.clear();
            }
            if (adapter != null) {
                adapter.setDatas(cartItems);
                refreshCart(false);
            }
        }
    }

    protected void startRefreshTimer() {
        // Starts only when the adapter has rows and no ticker exists. Each run redraws the rows
        // and posts itself again one second later, for as long as isAlive() is true.
        if (adapter != null && adapter.getCount() > 0 && refreshTask == null) {
            refreshTask = new Runnable() {
                @Override
                public void run() {
                    if (isAlive()) {
                        adapter.notifyDataSetChanged();
                        mHandler.postDelayed(refreshTask, 1000);
                    }
                }

            };
            mHandler.postDelayed(refreshTask, 1000);
        }
    }

    protected void stopRefreshTimer() {
        if (refreshTask != null) {
            mHandler.removeCallbacks(refreshTask);
            // Setting the field to null lets startRefreshTimer create a new ticker later.
            refreshTask = null;
        }
    }

    @Override
    public void onRefreshStart() {
    }

    @Override
    public void onRefreshEnd() {
    }

    /**
     * A non-null list wins over the single row. With both null the result is an empty list.
     */
    private List<ShoppingCartDataItemToServer> buildSyncList(List<ShoppingCartCommodity> listCommodity, ShoppingCartCommodity singleCommodity) {
        List<ShoppingCartDataItemToServer> lstSCInfo = new ArrayList<>();

        if (null != listCommodity) {
            lstSCInfo = CartDataConverter.toServerItems(listCommodity);
        } else if (null != singleCommodity) {
            ShoppingCartDataItemToServer singleSCInfo = CartDataConverter.toServerItem(singleCommodity);
            lstSCInfo.add(singleSCInfo);
        }
        return lstSCInfo;
    }

    /**
     * 设置title显示控制参量
     */
    private boolean checkQuotaItems(List<ShoppingCartItem> commodities) {
        // Returns true when any commodity row exists. It stops at the first quota row, and also
        // recomputes hasQuotaItems and the header strip.
        this.hasQuotaItems = false;
        boolean hasCommodity = false;
        for (ShoppingCartItem cartItem : commodities) {
            if (cartItem instanceof ShoppingCartCommodity) {
                if (((ShoppingCartCommodity) cartItem).quotaDeduction != 0) {
                    this.hasQuotaItems = true;
                    hasCommodity = true;
                    break;
                } else {
                    hasCommodity = true;
                }
            }
        }

        updateFullReduceVisibility(this.reduceRuleBean);
        return hasCommodity;
    }

    /**
     * Sends the given rows for deletion. The local list only changes in the success handler, and
     * only when result.status is true. Any server message is shown whatever the status, and a
     * failure shows the error description.
     */
    private void sendCartUpdate(final List<ShoppingCartCommodity> listCommodity, final ShoppingCartCommodity singleCommodity) {
        List<ShoppingCartDataItemToServer> lstSCInfo = buildSyncList(listCommodity, singleCommodity);

        cartService.syncCart(lstSCInfo, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                ShoppingCartDataStatusInfo scDataStatusInfo = (ShoppingCartDataStatusInfo) result;
                handleStatus(scDataStatusInfo);
            }

            public void handleStatus(ShoppingCartDataStatusInfo scDataStatusInfo) {
                if (scDataStatusInfo.result != null) {
                    if (scDataStatusInfo.result.status) {
                        if (null != singleCommodity) {
                            // Removal matches through equals, so the row objects passed in must
                            // still be in the list.
                            cartItems.remove(singleCommodity);
                        }
                        if (null != listCommodity) {
                            cartItems.removeAll(listCommodity);
                        }

                        //更新定向补贴标志，并检测是否还有商品
                        boolean hasCommodity = checkQuotaItems(cartItems);

                        if (hasCommodity) {
                            // Setting EDIT_STATE before the toggle always leaves the screen in the
                            // default state, with the recommendation rows back at the end,
                            // whichever state the delete started from.
                            state = ShoppingCartState.EDIT_STATE;
                            toggleEditMode();
                        } else {
                            refreshCart(false);
                        }
                        //移除不可参与满减标签
                        if (!hasQuotaItems) {
                            Iterator<ShoppingCartItem> iterator = cartItems.iterator();
                            while (iterator.hasNext()) {
                                ShoppingCartItem cartItem = iterator.next();
                                if (cartItem instanceof NotReduceItemTitle) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }

                        adapter.setDatas(cartItems);

                    }
                    if (scDataStatusInfo.result.msg != null) {
                        Misc.alert(scDataStatusInfo.result.msg);
                    }
                }
            }

            @Override
            public void onFailure(ResponseException responseException) {
                Misc.alert(responseException.getDesc());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Count edits made on this screen are uploaded each time it pauses.
        syncQuantityChanges();
    }

    /**
     * Uploads only the rows whose count differs from the loaded baseline. Rows are matched on both
     * commodityId and commodityInfoId, and only the first match is checked. It runs on every pause,
     * and when the fragment is hidden, while logged in.
     */
    private void syncQuantityChanges() {
        if (!LoginHelper.isLoggedIn()) return;
        List<ShoppingCartDataItemToServer> changedItems = new ArrayList<>();
        for (ShoppingCartItem cartItem : cartItems) {
            if (cartItem instanceof ShoppingCartCommodity) {
                ShoppingCartCommodity item = (ShoppingCartCommodity) cartItem;
                for (Object commodity : serverCommodities) {
                    if (commodity instanceof ShoppingCartCommodity) {
                        ShoppingCartCommodity data = (ShoppingCartCommodity) commodity;
                        if (item.commodityId.equals(data.commodityId) && item.commodityInfoId.equals(data.commodityInfoId)) {
                            if (item.count != data.count) {
                                ShoppingCartDataItemToServer info = new ShoppingCartDataItemToServer();
                                info.commodityId = item.commodityId;
                                info.commodityInfoId = item.commodityInfoId;
                                info.count = item.count;
                                changedItems.add(info);
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Both callbacks ignore the answer. serverCommodities stays as loaded, so the baseline
        // only changes when handleCartInfo runs after the next fetch.
        cartService.syncCart(1, changedItems, new ApiCallback() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(Object result) {
                ShoppingCartDataStatusInfo scDataStatusInfo = (ShoppingCartDataStatusInfo) result;
                handleStatus(scDataStatusInfo);
            }

            @Override
            public void onFailure(ResponseException responseException) {

            }

            public void handleStatus(ShoppingCartDataStatusInfo scDataStatusInfo) {
            }
        });
    }

    /**
     * With the ADD flag set, it reloads the whole cart. Otherwise it removes every commodity row
     * matching both ids of any entry in the data extra, then refreshes the list and footer.
     */
    class ShoppingCartDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ShoppingCartInfoToWeb cartInfo = (ShoppingCartInfoToWeb) intent.getSerializableExtra("data");
            if (intent.getBooleanExtra("SHOPPING_CART_DATA_CHANGED_ADD", false)) {
                loadCart();
            } else {
                // Any exception in this branch, including a missing data extra, is printed and the
                // rows are left as they were.
                try {
                    if (cartItems != null && !cartItems.isEmpty()) {
                        if (cartInfo.commodityList != null && !cartInfo.commodityList.isEmpty()) {
                            for (ShoppingCartItemToWeb cIt : cartInfo.commodityList) {
                                Iterator<ShoppingCartItem> iterator = cartItems.iterator();
                                while (iterator.hasNext()) {
                                    ShoppingCartItem currentData = iterator.next();
                                    if (currentData instanceof ShoppingCartCommodity) {
                                        ShoppingCartCommodity currentCartItem = (ShoppingCartCommodity) currentData;
                                        if (currentCartItem.commodityInfoId.equals(cIt.commodityInfoId) && currentCartItem.commodityId.equals(cIt.commodityId)) {
                                            iterator.remove();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    adapter.setDatas(cartItems);
                    refreshCart(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
