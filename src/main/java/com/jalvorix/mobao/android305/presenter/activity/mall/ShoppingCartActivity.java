/*
 * Shows the shopping cart as one mixed list of rows (cart commodities, invalid-section title and
 * clear rows, a recommendation title and recommended goods) held in items and handed to
 * ShoppingCartAdapter. initView wires the views, starts the cart and recommendation loads, whose
 * results arrive through callback objects built with this activity, and registers a receiver for
 * cart changes. The static accessors at the end let those helpers read and change the activity's
 * list, adapter, dialogs and store. The activity has two states: in the default state the bottom
 * button settles checked valid goods into an order web page, and in the edit state it deletes
 * them. countCheckedItems and refreshSettlement recompute labels, totals and the check-all box
 * after each change.
 */
package com.jalvorix.mobao.android305.presenter.activity.mall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ab.xz.util.ShoppingCartDao;
import cn.ab.xz.util.ShoppingCartRepository;
import cn.ab.xz.util.CartClearConfirmListener;
import cn.ab.xz.util.CartCancelListener;
import cn.ab.xz.util.CartLoadCallback;
import cn.ab.xz.util.CartRecommendCallback;
import cn.ab.xz.util.CartItemActionListener;
import cn.ab.xz.util.ClearCartListener;
import cn.ab.xz.util.CartRefreshTask;
import cn.ab.xz.util.ShoppingCartAdapter;
import cn.ab.xz.util.CommonPromptDialogFragment;
import cn.ab.xz.util.CacheKeys;
import cn.ab.xz.util.CartConverter;
import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.UrlUtil;
import cn.ab.xz.util.JsonUtil;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.market.NewMarketCommodityListInfo;
import com.jalvorix.mobao.android305.entity.newmall.shopping.CommodityClearItem;
import com.jalvorix.mobao.android305.entity.newmall.shopping.CommodityRecommendCommodityItem;
import com.jalvorix.mobao.android305.entity.newmall.shopping.CommodityRecommendTitleItem;
import com.jalvorix.mobao.android305.entity.newmall.shopping.CommodityTitleItem;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartCommodity;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartInfoToWeb;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartItemToWeb;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.presenter.activity.webview.MarketWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The check-all box's own change events only recompute state (setAllChecked with fromCheckBox
 * false), while taps on its container are what set every commodity's checked flag; onClick is
 * inherited from BaseActivity, since views are registered with this.
 */
public class ShoppingCartActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

  // 接收器
  public static final String SHOPPING_CART_DATA_CHANGED_ADD =
    "SHOPPING_CART_DATA_CHANGED_ADD";
  /**
   * Action the receiver listens for; the boolean extra named by SHOPPING_CART_DATA_CHANGED_ADD set
   * to true triggers a full reload, otherwise the commodities in the "data" extra are dropped from
   * the list.
   */
  public static final String SHOPPING_CART_DATA_CHANGED_RECEIVER_INTENT_ACTION =
    "SHOPPING_CART_DATA_CHANGED_RECEIVER_INTENT_ACTION";

  /**
   * Query parameter names appended to the order URL built in settle.
   */
  public static final String COMMODITY_STATUS_PRENAME = "s_status";
  public static final String COMMODITY_SOURCE_PRENAME = "s_source";
  // 最大购物车数量
  public static final int MAX_SHOPPING_CART_NUMBER = 99;
  /**
   * Both dialogs are kept in fields so the helper listeners can reach them through the static
   * getters and setters below.
   */
  private CommonPromptDialogFragment deleteDialog;
  private CommonPromptDialogFragment confirmDialog;

  private LinearLayout bottomBar;
  private TextView settlementAmountView;
  private View settlementArea;
  private TextView bottomButton;
  private ListView listView;
  private View closeHeaderView;
  private View closeButton;
  private View emptyHeaderView;
  private CheckBox checkAllBox;
  /**
   * Non-null only while a refresh task is scheduled or running; startPolling checks it so two
   * tasks are never queued at once, and stopPolling resets it.
   */
  public Runnable pollTask;
  private RelativeLayout checkAllContainer;
  private ShoppingCartReceiver receiver;

  private ShoppingCartRepository dataLoader;
  private ShoppingCartAdapter adapter;

  /**
   * Row order in this list is the display order; the adapter receives this same reference through
   * setItems, so edits here show after the adapter is refreshed.
   */
  private List<Object> items = new ArrayList<Object>();
  private List<CommodityRecommendCommodityItem> recommendCommodities =
    new ArrayList<CommodityRecommendCommodityItem>();

  /**
   * One instance is kept and reused so removeRecommendItems removes the same object that
   * addRecommendItems appended.
   */
  private CommodityRecommendTitleItem recommendTitleItem;

  /**
   * Starts in the default (pay) state; onClick toggles it with the header's right text button.
   */
  private ShoppingCartState state = ShoppingCartState.DEFAULT_STATE;
  /**
   * Local cart store; deletions use the key CacheKeys.buildUserKey(commodityId, commodityInfoId).
   */
  private ShoppingCartDao cartManager = new ShoppingCartDao();

  /**
   * Bound to the main looper so the polling task runs on the UI thread and may touch views and the
   * list.
   */
  public Handler mHandler = new Handler(Looper.getMainLooper());

  @Override
  protected int getLayoutResId() {
    return R.layout.shopping_cart_activity;
  }

  @Override
  protected void initView() {
    setHeaderTitle("购物车");
    setBackButtonVisible(true);
    bottomBar = (LinearLayout) findViewById(R.id.shopping_cart_bottom);
    settlementAmountView = (TextView) findViewById(R.id.settlement_amount);
    settlementArea = findViewById(R.id.settlement_area);
    bottomButton = (TextView) findViewById(R.id.bottom_button);
    listView = (ListView) findViewById(R.id.list);
    checkAllBox = (CheckBox) findViewById(R.id.check_all);
    checkAllContainer =
      (RelativeLayout) findViewById(R.id.check_all_container);

    // Hidden until data arrives; in this class it is hidden again only on the empty-cart path of
    // countCheckedItems, and other code reaches it through getBottomBar.
    bottomBar.setVisibility(View.GONE);

    // All three click targets route to onClick, which dispatches on the view id.
    checkAllContainer.setOnClickListener(this);
    checkAllBox.setOnCheckedChangeListener(this);
    bottomButton.setOnClickListener(this);
    dataLoader = new ShoppingCartRepository();

    setRightTextButton("编辑");

    // Cart rows and recommendations are requested separately; each result comes back through its
    // own callback object constructed with this activity.
    loadCartData();

    loadRecommendCommodities();

    receiver = new ShoppingCartReceiver();

    IntentFilter intentFilter = new IntentFilter();
    intentFilter
      .addAction(SHOPPING_CART_DATA_CHANGED_RECEIVER_INTENT_ACTION);

    // The flag overload exists from API 33; RECEIVER_NOT_EXPORTED limits delivery to broadcasts
    // sent from within this app.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      registerReceiver(receiver, intentFilter);
    }

  }

  private void loadCartData() {
    // The loading indicator is shown before the request; the result is delivered to
    // CartLoadCallback.
    showLoading(true);
    dataLoader.loadCartList(new CartLoadCallback(this));
  }

  /**
   * Inflates the close header once and reuses it; removing both headers before adding means
   * repeated calls leave exactly one close header and no empty header.
   */
  private void showCloseHeader() {
    if (closeHeaderView == null) {
      closeHeaderView = View.inflate(this, R.layout.shopping_cart_header, null);
      closeButton = closeHeaderView.findViewById(R.id.close);
      closeButton.setOnClickListener(this);
    } else {
      listView.removeHeaderView(closeHeaderView);
    }
    if (emptyHeaderView != null) {
      listView.removeHeaderView(emptyHeaderView);
    }

    listView.addHeaderView(closeHeaderView);
  }

  private void hideCloseHeader() {
    // Wrapped in a try block so removal does not stop the flow when the header cannot be removed
    // from the list.
    try {
      if (closeHeaderView != null) {
        listView.removeHeaderView(closeHeaderView);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void showEmptyHeader() {
    if (emptyHeaderView == null) {
      emptyHeaderView =
        View.inflate(this, R.layout.shopping_cart_empty_header, null);
    } else {
      // A header must not be added twice, so the existing one is removed before it is re-added.
      listView.removeHeaderView(emptyHeaderView);
    }

    listView.addHeaderView(emptyHeaderView);

    // Setting the adapter again after adding the header lets the ListView wrap it with the new
    // header; if initAdapter has not run yet, adapter is null and no data rows are shown.
    listView.setAdapter(adapter);
  }

  /**
   * Created once; the listeners hold this activity so the adapter's row actions and clear action
   * can call back into it.
   */
  private void initAdapter() {
    if (adapter == null) {
      adapter =
        new ShoppingCartAdapter(this, new CartItemActionListener(this),
          new ClearCartListener(this));
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregisters the receiver and removes any pending refresh task so neither fires after the
    // activity is gone.
    unregisterReceiver(receiver);
    stopPolling();
  }

  /**
   * Appends the title and then every recommended commodity at the end of the list; used when
   * leaving edit mode, after removeRecommendItems took them out.
   */
  private void addRecommendItems() {
    if (recommendTitleItem == null) {
      recommendTitleItem = new CommodityRecommendTitleItem();
    }

    items.add(recommendTitleItem);
    items.addAll(recommendCommodities);
  }

  /**
   * Removal is by object, so only the exact instances added by addRecommendItems are taken out and
   * cart rows stay.
   */
  private void removeRecommendItems() {
    if (recommendCommodities != null) {
      items.removeAll(recommendCommodities);
    }
    if (recommendTitleItem != null) {
      items.remove(recommendTitleItem);
    }
  }

  /**
   * Removes invalid commodities (also from the local store) together with
   * the invalid-section title and clear items.
   */
  private void removeInvalidItems() {
    if (items != null && !items.isEmpty()) {
      for (Iterator<Object> iterator = items.iterator(); iterator.hasNext();) {
        Object item = iterator.next();
        if (item instanceof ShoppingCartCommodity) {
          if (!((ShoppingCartCommodity) item).valid) {
            iterator.remove();
            // Deletes the same store entry countCheckedItems uses, keyed by commodityId and
            // commodityInfoId, so the invalid good does not come back on the next load.
            new ShoppingCartDao()
              .deleteById(CacheKeys.buildUserKey(
                ((ShoppingCartCommodity) item).commodityId,
                ((ShoppingCartCommodity) item).commodityInfoId));
          }
          // Valid commodities fall through here and stay in the list.
          continue;
        }
        if (item instanceof CommodityClearItem) {
          iterator.remove();
          continue;
        }
        // Title rows are dropped along with the invalid goods they head.
        if (item instanceof CommodityTitleItem) {
          iterator.remove();
        }
      }
    }
  }

  /**
   * Builds the order payload from commodities that are both checked and valid; a checked invalid
   * commodity is unchecked as a side effect. Example: checked valid rows of price 12.5 x 2 and 3.0
   * x 1 give totalAmount 28.0 and two web items.
   */
  private void settle() {
    if (items == null || items.isEmpty()) {
      return;
    }

    List<ShoppingCartItemToWeb> commodityList =
      new ArrayList<ShoppingCartItemToWeb>();
    double totalAmount = 0;

    boolean shouldAddWhiteSource = false;

    for (Object item : items) {
      if (!(item instanceof ShoppingCartCommodity)) {
        continue;
      }

      ShoppingCartCommodity cartCommodity = (ShoppingCartCommodity) item;
      if (!cartCommodity.checked) {
        continue;
      } else {
        // 判断是否已经失效商品
        if (!cartCommodity.valid) {
          cartCommodity.checked = false;
          continue;
        }
      }

      commodityList.add(CartConverter.toWebItem(cartCommodity));

      totalAmount += cartCommodity.price * cartCommodity.count;

      // One commodity of the NINE_NINE type in the selection is enough to add the s_status
      // parameter to the URL.
      if (cartCommodity.commodityType == NewMarketCommodityListInfo.NINE_NINE_COMMODITY_TYPE) {
        shouldAddWhiteSource = true;
      }
    }

    if (commodityList.size() > 0) {
      String url = ApiUrls.endpoints.getOrderMessageUrl();

      // LinkedHashMap keeps parameter order in the URL: s_status (if set), then s_source, then
      // fromUserId.
      LinkedHashMap<String, String> params =
        new LinkedHashMap<String, String>();

      if (shouldAddWhiteSource) {
        params.put(COMMODITY_STATUS_PRENAME,
          NewMarketCommodityListInfo.NINE_NINE_COMMODITY_TYPE + "");
      }
      params.put(COMMODITY_SOURCE_PRENAME, "1");
      params.put("fromUserId",
        UserSecretInfoUtil.getUserId());

      String fullUrl = UrlUtil.buildUrl(url, params);

      ShoppingCartInfoToWeb data = new ShoppingCartInfoToWeb();

      data.commodityList = commodityList;
      data.totalAmount = totalAmount;
      Map<String, String> otherData = new HashMap<String, String>();

      String json;
      // If JSON conversion or the page start throws, the exception is printed and neither the web
      // view nor the log call happens.
      try {
        json = JsonUtil.toJson(data);

        otherData
          .put("WEB_VIEW_BUNDLE_SHOPPING_CART_DATA", json);

        MarketWebViewActivity
          .startWebViewActivityInsertOtherBundleData(this, fullUrl,
            "提交订单", null, otherData);
        Misc.basicLogInfo("ShoppingCartSettlement");
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      // Reached when nothing checked and valid remains, including when every checked row was
      // invalid.
      Misc.alert("请先选择要结算的商品");
    }
  }

  /**
   * With fromCheckBox true every commodity gets the given checked value, except invalid ones in
   * the default state, which are always forced unchecked; in the edit state invalid rows are
   * checked too so they can be deleted. With fromCheckBox false only that forcing happens before
   * the refresh.
   */
  private void setAllChecked(boolean checked, boolean fromCheckBox) {

    if (items == null || items.isEmpty()) {
      return;
    }

    for (Object item : items) {
      if (!(item instanceof ShoppingCartCommodity)) {
        continue;
      }

      // 如过是失效商品
      if (!((ShoppingCartCommodity) item).valid) {
        if (state == ShoppingCartState.DEFAULT_STATE) {
          ((ShoppingCartCommodity) item).checked = false;
          continue;
        }

      }

      if (fromCheckBox) {
        ((ShoppingCartCommodity) item).checked = checked;
      }
    }

    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }

    refreshSettlement();
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Passing false avoids changing selections here; refreshSettlement calls setChecked on the
    // box, which fires this listener, and the loop stops because CheckBox reports only real
    // changes.
    setAllChecked(isChecked, false);
  }

  @Override
  public void onClick(View v) {
    // The bottom button settles in the default state and asks to delete in the edit state.
    if (v.getId() == R.id.bottom_button) {
      if (ShoppingCartState.DEFAULT_STATE == state) {
        settle();
      } else {
        countCheckedItems(false);

        // A count of zero means no checked commodity, so no dialog is shown.
        if (countCheckedItems(false) <= 0) {
          Misc.alert("请先选择要删除的商品");
          return;
        }

        if (items == null || items.isEmpty()) {
          Misc.alert("请先选择要删除的商品");
          return;
        }

        // The dialog's confirm and cancel actions live in the helper listeners, which reach the
        // dialog through getDeleteDialog.
        deleteDialog =
          CommonPromptDialogFragment.create(this)
            .setCancelText("暂不")
            .setConfirmText("确定")
            .setTitle("商品很抢手，真要删除吗？")
            .setCancelListener(new CartCancelListener(this))
            .setConfirmListener(new CartClearConfirmListener(this));

        // The timestamp gives every shown dialog a distinct fragment tag.
        deleteDialog.show(getSupportFragmentManager(),
          "delete" + System.currentTimeMillis());
      }
    } else if (v.getId() == R.id.main_header_right_txt_container) {
      // Entering edit mode hides recommendations so only cart rows can be selected; leaving it
      // appends them again, and countCheckedItems relabels the bottom button for the new state.
      if (ShoppingCartState.DEFAULT_STATE == state) {
        setRightTextButton("完成");
        state = ShoppingCartState.EDIT_STATE;

        countCheckedItems(false);

        removeRecommendItems();
      } else {
        setRightTextButton("编辑");
        state = ShoppingCartState.DEFAULT_STATE;

        countCheckedItems(false);

        addRecommendItems();
      }

      if (adapter != null) {
        adapter.setCartState(state);
        adapter.setItems(items);
      }
      // Returns early so BaseActivity's click handling does not also run for the header button.
      return;

    } else if (v.getId() == R.id.close) {
      hideCloseHeader();
    } else if (v.getId() == R.id.check_all_container) {
      // Flips the box by hand; setChecked fires onCheckedChanged first, then setAllChecked with
      // true applies the new value to every commodity.
      boolean checked = !checkAllBox.isChecked();
      checkAllBox.setChecked(checked);
      setAllChecked(checked, true);
    }

    // Clicks on other views fall through to BaseActivity's handling.
    super.onClick(v);
  }

  /**
   * Counts commodity rows and checked rows; checked invalid rows are unchecked and skipped in the
   * default state, while in edit state they count but add no amount. Example: 3 commodities all
   * checked gives count 3 == itemCount 3, so the box is checked; a list with only recommendation
   * rows gives 0 == 0 and also checks it. An empty list leaves the box untouched.
   */
  public void refreshSettlement() {
    double amount = 0;
    int count = 0;
    if (items != null && !items.isEmpty()) {
      int itemCount = 0;
      for (Object item : items) {
        if (!(item instanceof ShoppingCartCommodity)) {
          continue;
        }
        itemCount++;

        if (((ShoppingCartCommodity) item).checked) {

          // 检测是否有失效商品

          if (!((ShoppingCartCommodity) item).valid) {
            if (state == ShoppingCartState.DEFAULT_STATE) {
              ((ShoppingCartCommodity) item).checked = false;
              continue;
            }
          } else {
            amount += ((ShoppingCartCommodity) item).price
                      * ((ShoppingCartCommodity) item).count;
          }

          count++;
        }
      }
      if (count == itemCount) {
        checkAllBox.setChecked(true);
      } else {
        checkAllBox.setChecked(false);
      }
    }

    if (ShoppingCartState.DEFAULT_STATE == state) {
      updatePayLabel(count);
      settlementArea.setVisibility(View.VISIBLE);
    } else {
      updateDeleteLabel(count);
      settlementArea.setVisibility(View.GONE);
    }

    if (ShoppingCartState.DEFAULT_STATE == state) {
      // A zero total shows the default settlement text; otherwise the amount is formatted with
      // Misc.scale to two decimals.
      if (amount == 0) {
        settlementAmountView
          .setText(getString(R.string.shopping_cart_settlement_default));
      } else {
        settlementAmountView
          .setText(String.format(
            getString(R.string.shopping_cart_settlement),
            Misc.scale(amount, 2)));
      }
    }
  }

  /**
   * countCheckedItems passes the number of commodity rows left, invalid ones included.
   */
  public void updateTitle(int count) {
    if (count == 0) {
      setHeaderTitle("购物车");
    } else {
      setHeaderTitle("购物车(" + count + ")");
    }
  }

  /**
   * Main recount after a change. With delete true, checked rows are removed from the list and the
   * store and are not counted; with false, the same pass only tallies. Example: 3 commodities, 2
   * checked and valid, delete true: 2 removed, totalCount 1, returns 0.
   */
  private int countCheckedItems(boolean delete) {
    int selectedCount = 0;
    int totalCount = 0;

    Object titleItem = null;
    Object clearItem = null;
    double amount = 0;
    boolean hasInvalid = false;
    boolean hasCommodity = false;

    if (items != null && !items.isEmpty()) {
      for (Iterator<Object> iterator = items.iterator(); iterator.hasNext();) {
        Object item = iterator.next();
        if (item instanceof ShoppingCartCommodity) {
          ShoppingCartCommodity currItem = (ShoppingCartCommodity) item;

          if (currItem.checked) {

            // In the default state an invalid row cannot stay checked, so it drops out of the
            // selection and the amount.
            if (!((ShoppingCartCommodity) item).valid) {
              if (state == ShoppingCartState.DEFAULT_STATE) {
                ((ShoppingCartCommodity) item).checked = false;
              }
            }
            if (currItem.checked) {
              if (delete) {
                iterator.remove();
                cartManager.deleteById(CacheKeys
                  .buildUserKey(currItem.commodityId,
                    currItem.commodityInfoId));
                continue;
              }

              amount += currItem.price * currItem.count;
              selectedCount++;
            }
          }

          // Counted for every commodity row not deleted above, checked or not.
          totalCount++;
          if (!currItem.valid) {
            hasInvalid = true;
          }
          hasCommodity = true;
        } else if (item instanceof CommodityTitleItem) {
          // Only the last title and clear row seen are kept for the cleanup below.
          titleItem = item;
        } else if (item instanceof CommodityClearItem) {
          clearItem = item;
        }
      }
    }

    // Title and clear rows belong to the invalid section, so they are removed once no invalid
    // commodity remains.
    if (!hasInvalid) {
      if (clearItem != null) {
        items.remove(clearItem);
      }
      if (titleItem != null) {
        items.remove(titleItem);
      }
    }

    if (hasCommodity) {
      if (ShoppingCartState.DEFAULT_STATE == state) {
        updatePayLabel(selectedCount);
        settlementArea.setVisibility(View.VISIBLE);
        if (amount == 0) {
          settlementAmountView
            .setText(getString(R.string.shopping_cart_settlement_default));
        } else {
          settlementAmountView
            .setText(String.format(
              getString(R.string.shopping_cart_settlement),
              Misc.scale(amount, 2)));
        }
      } else {
        updateDeleteLabel(selectedCount);
        settlementArea.setVisibility(View.GONE);
      }

      if (ShoppingCartState.DEFAULT_STATE == state) {
        setRightTextButton("编辑");
      } else {
        setRightTextButton("完成");
      }

    } else {
      try {
        listView.removeHeaderView(closeHeaderView);
      } catch (Exception e) {
        e.printStackTrace();
      }

      showEmptyHeader();

      setRightTextButton("");

      bottomBar.setVisibility(View.GONE);
    }

    updateTitle(totalCount);

    // Sent on every recount with no extras, so listeners must read the count themselves.
    sendBroadcast(new Intent("WEB_BROADCAST_INTENT_ACTION_SHOPPING_CART_COUNT"));

    return selectedCount;
  }

  /**
   * The count is inserted as a string into the delete label; zero uses the default label.
   */
  private void updateDeleteLabel(int count) {
    if (count > 0) {
      bottomButton.setText(String.format(
        getString(R.string.shopping_cart_delete), "" + count));
    } else {
      bottomButton.setText(getString(R.string.shopping_cart_delete_default));
    }
  }

  /**
   * Same pattern as updateDeleteLabel, for the pay label.
   */
  private void updatePayLabel(int count) {
    if (count > 0) {
      bottomButton.setText(String.format(
        getString(R.string.shopping_cart_pay), "" + count));
    } else {
      bottomButton.setText(getString(R.string.shopping_cart_pay_default));
    }
  }

  /**
   * Stores the changed commodity and recomputes the settlement amount.
   */
  private void onCommodityChanged(Object commodity) {
    // The cast requires a ShoppingCartCommodity; any other row type throws ClassCastException
    // here.
    cartManager.saveOrUpdate(CartConverter
      .toDbData((ShoppingCartCommodity) commodity));

    double amount = 0;
    if (items != null && !items.isEmpty()) {
      for (Object item : items) {
        if (!(item instanceof ShoppingCartCommodity)) {
          continue;
        }

        if (((ShoppingCartCommodity) item).checked) {

          // Invalid rows are unchecked and skipped only in the default state; in edit state they
          // still add to the amount.
          if (!((ShoppingCartCommodity) item).valid) {
            if (state == ShoppingCartState.DEFAULT_STATE) {
              ((ShoppingCartCommodity) item).checked = false;
              continue;
            }
          }
          amount +=
            ((ShoppingCartCommodity) item).price
            * ((ShoppingCartCommodity) item).count;
        }
      }
    }

    // Only the amount text is updated here; the pay label and check-all box are left as they were.
    if (amount == 0) {
      settlementAmountView
        .setText(getString(R.string.shopping_cart_settlement_default));
    } else {
      settlementAmountView
        .setText(String.format(
          getString(R.string.shopping_cart_settlement),
          Misc.scale(amount, 2)));
    }
  }

  public void loadRecommendCommodities() {
    CartRecommendCallback callback = new CartRecommendCallback(this);
    // Results are delivered to CartRecommendCallback, which holds this activity.
    dataLoader.loadRecommendList(true, callback);
  }

  /**
   * Clearing the field after removing the callback lets startPolling schedule a new task later.
   */
  protected void stopPolling() {
    if (pollTask != null) {
      mHandler.removeCallbacks(pollTask);
      pollTask = null;
    }
  }

  public void startPolling() {
    // Schedules only when the adapter has rows and no task is pending; adapter must already exist,
    // and the first run comes 1000 ms later.
    if (adapter.getCount() > 0 && pollTask == null) {
      pollTask = new CartRefreshTask(this);
      mHandler.postDelayed(pollTask, 1000);
    }
  }

  /**
   * Registered for the cart-changed action in initView; onReceive runs on the main thread, so it
   * may change items and the adapter directly.
   */
  class ShoppingCartReceiver extends BroadcastReceiver {

    private ShoppingCartReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

      ShoppingCartInfoToWeb data =
        (ShoppingCartInfoToWeb) intent.getSerializableExtra("data");

      boolean addType =
        intent.getBooleanExtra(SHOPPING_CART_DATA_CHANGED_ADD, false);

      // The add case reloads the whole cart from the repository instead of merging rows.
      if (addType) {
        loadCartData();
      } else {
        try {
          // 根据返回的商品列表来删除内存中的cartItem
          if (items != null && !items.isEmpty()) {

            // For each returned web item, every cart commodity matching both commodityInfoId and
            // commodityId is removed; if items is non-empty and the data extra is missing, the
            // exception ends in the catch and the adapter is not refreshed.
            if (data.commodityList != null && !data.commodityList.isEmpty()) {
              for (ShoppingCartItemToWeb item : data.commodityList) {

                for (Iterator<Object> iterator = items.iterator(); iterator
                  .hasNext();) {
                  Object oldItem = iterator.next();

                  if (oldItem instanceof ShoppingCartCommodity) {
                    ShoppingCartCommodity cartItem =
                      (ShoppingCartCommodity) oldItem;
                    if (cartItem.commodityInfoId
                      .equals(item.commodityInfoId)
                        && cartItem.commodityId.equals(item.commodityId)) {
                      iterator.remove();
                    }
                  }
                }
              }
            }
          }

          // The store is not touched here; only the in-memory list, adapter and labels are
          // updated.
          adapter.setItems(items);
          countCheckedItems(false);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

  }

  // Accessors for the cart helper classes.
  public static CommonPromptDialogFragment getDeleteDialog(ShoppingCartActivity a) { return a.deleteDialog; }
  /**
   * Used by the helper classes to keep the current delete dialog.
   */
  public static void setDeleteDialog(ShoppingCartActivity a, CommonPromptDialogFragment d) { a.deleteDialog = d; }
  public static CommonPromptDialogFragment getConfirmDialog(ShoppingCartActivity a) { return a.confirmDialog; }
  public static void setConfirmDialog(ShoppingCartActivity a, CommonPromptDialogFragment d) { a.confirmDialog = d; }
  public static ShoppingCartAdapter getAdapter(ShoppingCartActivity a) { return a.adapter; }
  public static List<Object> getItems(ShoppingCartActivity a) { return a.items; }
  /**
   * Swaps the list that every method of this class reads, including the recommendation and title
   * rows.
   */
  public static void setItems(ShoppingCartActivity a, List<Object> items) { a.items = items; }
  public static List<CommodityRecommendCommodityItem> getRecommendCommodities(ShoppingCartActivity a) { return a.recommendCommodities; }
  public static ShoppingCartDao getCartManager(ShoppingCartActivity a) { return a.cartManager; }
  public static ListView getListView(ShoppingCartActivity a) { return a.listView; }
  public static LinearLayout getBottomBar(ShoppingCartActivity a) { return a.bottomBar; }
  /**
   * Passing true is the path that removes checked rows from the list and the store; this class
   * itself only calls it with false.
   */
  public static int callCountCheckedItems(ShoppingCartActivity a, boolean delete) { return a.countCheckedItems(delete); }
  public static void callInitAdapter(ShoppingCartActivity a) { a.initAdapter(); }
  public static void callShowCloseHeader(ShoppingCartActivity a) { a.showCloseHeader(); }
  public static void callAddRecommendItems(ShoppingCartActivity a) { a.addRecommendItems(); }
  public static void callRemoveRecommendItems(ShoppingCartActivity a) { a.removeRecommendItems(); }
  public static void callRemoveInvalidItems(ShoppingCartActivity a) { a.removeInvalidItems(); }
  /**
   * Forwards a changed row to onCommodityChanged, which saves it and recomputes the amount.
   */
  public static void handleCommodity(ShoppingCartActivity a, Object commodity) { a.onCommodityChanged(commodity); }

  /**
   * EDIT_STATE shows delete labels and hides the settlement area; DEFAULT_STATE shows pay labels
   * and the total.
   */
  public static enum ShoppingCartState {
    EDIT_STATE, DEFAULT_STATE
  }

}
