/*
 * Shows one group purchase, picked by the group id extra. Each refresh sends two requests, one for
 * the group detail and one for the user's first-place-order status, and the detail response feeds
 * the header presenter, the footer pager, the footer buttons, the price labels and a full-screen
 * mask shown only once. Footer buttons, mask buttons and the header icon all go through onClick,
 * which opens shared share and order dialogs. State shared by these callbacks lives in
 * groupDetail, groupOwnerId, noFirstPlaceOrder and the maskShown and maskHandled flags. A
 * broadcast receiver is registered in initView and removed in onDestroy; it reloads the page when
 * an order status change is announced.
 */
package com.jalvorix.mobao.android305.presenter.activity.mall;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.ab.xz.util.LoginHelper;
import cn.ab.xz.zc.GroupMaskAdapter;
import cn.ab.xz.zc.GroupShareDialog;
import cn.ab.xz.zc.HeaderPresenter;
import cn.ab.xz.zc.JsonResponseCallback;
import cn.ab.xz.zc.MallApi;
import cn.ab.xz.util.ShareDialog;
import cn.ab.xz.zc.ShareHelper;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import cn.ab.xz.util.ViewUtils;

import com.jalvorix.library.StickyNavLayout;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailGroupInfo;
import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailGroupItem;
import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailGroupJoinListItem;
import com.jalvorix.mobao.android305.entity.newmall.FirstPlaceOrderStatusInfo;
import com.jalvorix.mobao.android305.library.PagerSlidingTabStrip;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.presenter.activity.HomeActivity;
import com.jalvorix.mobao.android305.presenter.pager.mall.CommodityDetailFooterViewPager;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.network.exception.ResponseException;

import java.util.LinkedHashMap;

public class CommodityGroupDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        StickyNavLayout.OnStickStateChangeListener {
    public CommodityDetailFooterViewPager footerPager;
    public HeaderPresenter headerPresenter;
    private PagerSlidingTabStrip tabStrip;
    public View topView;
    private StickyNavLayout stickyNavLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ViewGroup askMoreContainer;
    private View askFriendButton;
    private ViewGroup grouponMoreContainer;
    private TextView moreGrouponButton;
    private TextView oneMoreGrouponButton;
    private TextView joinGroupButton;
    private View enableCommodityView;
    private GridView shareGrid;

    private View maskView;
    private View closeMaskView;
    private TextView maskTitle;
    private TextView maskDescription;
    private ViewGroup maskOperationContainer;
    private TextView moreGrouponCopyButton;
    private TextView oneMoreGrouponCopyButton;
    private TextView buyAloneButton;
    private TextView buyAloneCopyButton;

    public static String GROUP_ID_EXTRA_NAME = "groupIdExtraName";
    public String groupId;

    /**
     * Static factory that stores the group id under GROUP_ID_EXTRA_NAME; it takes parameters, so
     * it does not clash with the inherited no-argument getIntent() that initView uses to read the
     * id back.
     */
    public static Intent getIntent(Activity activity, String groupId) {
        Intent intent = new Intent(activity, CommodityGroupDetailActivity.class);
        intent.putExtra(GROUP_ID_EXTRA_NAME, groupId);
        return intent;
    }

    /**
     * Latest group detail from the server; it is null until the first successful load, which is
     * why the click handlers check it.
     */
    private CommodityDetailGroupItem groupDetail;
    private String groupOwnerId;

    /**
     * maskShown is true while the mask is visible and makes the back key hide the mask instead of
     * finishing; maskHandled turns true after the first showMaskForStatus call, so later reloads
     * do not reopen the status mask.
     */
    public boolean maskShown;
    public boolean maskHandled;

    private ShareDialog groupDialog;
    private GroupShareDialog orderDialogFragment;

    /**
     * Stays false until the first-place-order request succeeds with a null result.
     */
    private boolean noFirstPlaceOrder = false;

    @Override
    protected void initView() {
        setHeaderTitle("拼团详情");
        setBackVisible(true);
        setSettingIconVisible(true);
        // Read here, before the posted reload runs, because loadGroupDetail sends this id in its
        // request.
        groupId = getIntent().getStringExtra(GROUP_ID_EXTRA_NAME);
        topView = findViewById(R.id.id_stickynavlayout_topview);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.id_stickynavlayout_indicator);
        stickyNavLayout = (StickyNavLayout) findViewById(R.id.id_stick);
        stickyNavLayout.setOnStickStateChangeListener(this);

        askMoreContainer = (ViewGroup) findViewById(R.id.ask_more_container);
        askFriendButton = findViewById(R.id.ask_friend_to_take_part);
        grouponMoreContainer = (ViewGroup) findViewById(R.id.groupon_more_container);
        moreGrouponButton = (TextView) findViewById(R.id.more_groupon_commodity);
        buyAloneButton = (TextView) findViewById(R.id.buy_groupon_alone);
        oneMoreGrouponButton = (TextView) findViewById(R.id.one_more_groupon);
        joinGroupButton = (TextView) findViewById(R.id.join_group);
        enableCommodityView = findViewById(R.id.enable_commodity);
        // These buttons and the mask views below all dispatch to this activity's onClick, which
        // switches on the view id.
        ViewUtils.setOnClickListener(this, askFriendButton, moreGrouponButton, buyAloneButton,
                oneMoreGrouponButton, joinGroupButton);

        maskView = findViewById(R.id.mask);
        closeMaskView = findViewById(R.id.close_mask);
        maskTitle = (TextView) findViewById(R.id.mask_title);
        maskDescription = (TextView) findViewById(R.id.mask_description);
        maskOperationContainer = (ViewGroup) findViewById(R.id.mask_operation_container);
        moreGrouponCopyButton = (TextView) findViewById(R.id.more_groupon_commodity_copy);
        oneMoreGrouponCopyButton = (TextView) findViewById(R.id.one_more_groupon_copy);
        buyAloneCopyButton = (TextView) findViewById(R.id.buy_groupon_alone_copy);
        shareGrid = (GridView) findViewById(R.id.share_grid);
        ViewUtils.setOnClickListener(this, maskView, closeMaskView, moreGrouponCopyButton,
                oneMoreGrouponCopyButton, buyAloneCopyButton);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_txt_btn));
        // The posted runnable runs after initView returns, so footerPager and headerPresenter,
        // assigned below, are ready when the detail callback uses them.
        refreshOnPost();

        footerPager = (CommodityDetailFooterViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        headerPresenter = new HeaderPresenter(this);
        headerPresenter.bindView(topView);
        tabStrip.setViewPager(footerPager);

        // Paired with unregisterReceiver in onDestroy.
        registerOrderStatusReceiver();
    }

    private void registerOrderStatusReceiver() {
        orderStatusReceiver = new OrderStatusReceiver();
        IntentFilter filter = new IntentFilter("ORDER_STATUS_CHANGED_INTENT");
        registerReceiver(orderStatusReceiver, filter);
    }

    /**
     * Used for the first load and for broadcast-triggered reloads; posting to the view queues the
     * work on the main thread, so the spinner is turned on before the requests start.
     */
    private void refreshOnPost() {
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                reload();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.commodity_group_detail;
    }

    @Override
    public void onRefresh() {
        reload();
    }

    /**
     * The two requests run independently and may finish in either order; only the detail response
     * updates the views.
     */
    protected void reload() {
        loadGroupDetail();
        loadFirstPlaceOrderStatus();
    }

    private void loadGroupDetail() {
        MallApi.getGroupDetail(this, this, groupId, new JsonResponseCallback<CommodityDetailGroupInfo>(this,
                CommodityDetailGroupInfo.class) {
            @Override
            public void onSuccess(boolean isCache, CommodityDetailGroupInfo info) {
                super.onSuccess(isCache, info);
                // groupDetail must be assigned before bindGroupState, which reads it and its
                // nested group and commodity objects.
                groupDetail = info.result;
                groupOwnerId = groupDetail.group.group.getOwner();
                swipeRefreshLayout.setRefreshing(false);
                footerPager.setData(info.result.commodity);
                headerPresenter.setData(info.result);
                bindGroupState();
            }

            @Override
            public void onFailure(ResponseException exp) {
                super.onFailure(exp);
                // On failure the previous groupDetail and views stay as they were; only the
                // spinner stops.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void loadFirstPlaceOrderStatus(){
        MallApi.getFirstPlaceOrderStatus(this, new JsonResponseCallback<FirstPlaceOrderStatusInfo>(this, FirstPlaceOrderStatusInfo.class) {
            @Override
            public void onSuccess(boolean isCache, FirstPlaceOrderStatusInfo info) {
                super.onSuccess(isCache, info);
                // A null result counts as having no first-place order; a failed request leaves the
                // flag unchanged.
                noFirstPlaceOrder = info.result == null;
            }
        });
    }

    /**
     * A commodity status of -1 skips every other step: the footer container is hidden,
     * enableCommodityView is shown, and showMaskForStatus is not called, so maskHandled is left as
     * it was.
     */
    private void bindGroupState() {
        if (groupDetail.commodity.commodity.getCommodityStatus() == -1) {
            ViewUtils.setVisibility(View.GONE, askMoreContainer);
            ViewUtils.setVisibility(View.VISIBLE, enableCommodityView);
        } else {
            int status = groupDetail.group.group.getStatus();
            // Computed once and passed to each step so they agree; checkUserJoined also disables
            // the join button as a side effect.
            boolean userJoined = checkUserJoined();
            applyStatusPlaceholder(status, userJoined);
            showMaskForStatus(status, userJoined);
            applyFooterVisibility(status, userJoined);
            bindPriceTexts();
        }
    }

    private void bindPriceTexts() {
        if (groupDetail == null || groupDetail.commodity == null) {
            return;
        }
        // Each amount is divided by 1,000,000.0 before formatting; for example, a minGroupForegift
        // of 12500000 is passed to Misc.normalDecimalShow as 12.5.
        String oneMorePrice = "￥" + Misc.normalDecimalShow(groupDetail.commodity.minGroupForegift / 1000000.0);
        String aloneBuyPrice = "￥" + Misc.normalDecimalShow(groupDetail.commodity.minGroupAlonePrice / 1000000.0);
        String joinPrice = "￥" + Misc.normalDecimalShow(groupDetail.commodity.minPrice / 1000000.0);

        oneMoreGrouponButton.setText(oneMorePrice + " 再开一团");
        buyAloneButton.setText(aloneBuyPrice + " 单独购买");
        joinGroupButton.setText(joinPrice + " 参团优惠");

        // The mask copy buttons get the same labels as their footer counterparts; the join button
        // has no copy.
        oneMoreGrouponCopyButton.setText(oneMorePrice + " 再开一团");
        buyAloneCopyButton.setText(aloneBuyPrice + " 单独购买");
    }

    /**
     * Statuses 300 and 301 show the invite button to a member and the buy-alone and join buttons
     * to anyone else; 303, 304 and 305 show the browse-more and open-another-group buttons; any
     * other status leaves visibility as it was.
     */
    private void applyFooterVisibility(int status, boolean userJoined) {

        switch (status) {
            case 300:
            case 301:

                if (userJoined) {
                    ViewUtils.setVisibility(View.VISIBLE, askMoreContainer, askFriendButton);
                    ViewUtils.setVisibility(View.GONE, grouponMoreContainer, enableCommodityView);
                } else {
                    ViewUtils.setVisibility(View.VISIBLE, askMoreContainer, grouponMoreContainer, buyAloneButton, joinGroupButton);
                    ViewUtils.setVisibility(View.GONE, askFriendButton, moreGrouponButton, oneMoreGrouponButton, enableCommodityView);
                }
                break;

            case 303:
            case 305:

                ViewUtils.setVisibility(View.VISIBLE, askMoreContainer, grouponMoreContainer, moreGrouponButton, oneMoreGrouponButton);
                ViewUtils.setVisibility(View.GONE, askFriendButton, buyAloneButton, joinGroupButton, enableCommodityView);

                break;

            case 304:

                ViewUtils.setVisibility(View.VISIBLE, askMoreContainer, grouponMoreContainer, moreGrouponButton, oneMoreGrouponButton);
                ViewUtils.setVisibility(View.GONE, askFriendButton, buyAloneButton, joinGroupButton, enableCommodityView);
                break;
        }
    }

    /**
     * Returns false when the user is not logged in or the group has no relation list; otherwise it
     * scans every relation. A match also disables the join button, and nothing in this class
     * enables it again.
     */
    private boolean checkUserJoined() {
        boolean joined = false;
        String userId = UserSecretInfoUtil.getUserId();
        if (LoginHelper.isLoggedIn() && groupDetail.group != null && groupDetail.group.groupOrderRelationList != null) {
            joined = false;
            for (CommodityDetailGroupJoinListItem item : groupDetail.group.groupOrderRelationList) {
                // Once joined is true it stays true, so the result does not depend on where the
                // matching entry sits in the list.
                joined = item.getUserId().equals(userId) ? true : joined;
            }
            if (joined) {
                joinGroupButton.setEnabled(false);
            }
        }
        return joined;
    }

    private void applyStatusPlaceholder(int status, boolean userJoined) {
    }

    /**
     * Only the first call has an effect: each listed case returns early once maskHandled is true,
     * and the assignment at the end sets the flag even for unlisted statuses or users who have not
     * joined. The mask is shown only to joined users.
     */
    private void showMaskForStatus(int status, boolean joined) {
        switch (status) {
            case 300:
            case 301:
                if (maskHandled) {
                    return;
                }
                if (joined) {
                    maskShown = true;
                    maskView.setVisibility(View.VISIBLE);

                    // The number of places left is needed minus joined; with 5 needed and 3
                    // joined, the title is formatted with 2.
                    String maskTitleText = String.format(getString(R.string.grouping_joiner),
                            groupDetail.group.group.getNeedPeopleNum() - groupDetail.group.group.getJoinPeopleNum());
                    String userId = UserSecretInfoUtil.getUserId();

                    // A null user id is replaced so that equals can be called on it.
                    if (userId == null) {
                        userId = "";
                    }

                    if (userId.equals(groupOwnerId)) {
                        maskTitleText = String.format(getString(R.string.grouping_leader),
                                groupDetail.group.group.getNeedPeopleNum() - groupDetail.group.group.getJoinPeopleNum());
                    }
                    maskTitle.setText(maskTitleText);
                    maskDescription.setText(getString(R.string.grouping_description));

                    // The share grid adapter is built only once; if it already exists, it is kept.
                    if (groupDetail != null && groupDetail.commodity != null
                            && groupDetail.commodity.commodity != null && shareGrid.getAdapter() == null) {
                        GroupMaskAdapter adapter = new GroupMaskAdapter(this,
                                buildShareInfo("COMMON_GROUP_MASK_TRANSACTION_ID", groupDetail.commodity, groupDetail.url));
                        adapter.setOnChannelClickListener(new ShareHelper.OnChannelClickListener() {
                            @Override
                            public boolean onChannelClick(String channelType) {
                                logShareClicked("mask", channelType);
                                return true;
                            }
                        });
                        shareGrid.setAdapter(adapter);
                    }

                    // This case shows the share grid instead of the operation buttons; the 303/305
                    // and 304 cases do the reverse.
                    ViewUtils.setVisibility(View.GONE, maskOperationContainer);
                    ViewUtils.setVisibility(View.VISIBLE, shareGrid);
                }
                break;

            case 303:
            case 305:
                if (maskHandled) {
                    return;
                }
                if (joined) {
                    maskView.setVisibility(View.VISIBLE);
                    maskShown = true;
                    maskTitle.setText(getString(R.string.mask_group_success));
                    maskDescription.setText(getString(R.string.mask_group_success_desription));

                    ViewUtils.setVisibility(View.GONE, shareGrid, buyAloneCopyButton);
                    ViewUtils.setVisibility(View.VISIBLE, maskOperationContainer, moreGrouponCopyButton, oneMoreGrouponCopyButton);
                }
                break;

            case 304:
                if (maskHandled) {
                    return;
                }
                if (joined) {
                    maskView.setVisibility(View.VISIBLE);
                    maskShown = true;
                    maskTitle.setText(getString(R.string.mask_group_failed));

                    String expression;
                    int needPeopleNum = -1;
                    if (groupDetail != null && groupDetail.commodity != null
                            && groupDetail.commodity.commodity != null) {
                        needPeopleNum = groupDetail.commodity.commodity.getGroupneedpeople();
                    }
                    // needPeopleNum - 1 is evaluated before the string concatenation, so 3 needed
                    // people gives "2"; the -1 default, used when commodity data is missing,
                    // prints "-".
                    expression = String.format(getString(R.string.mask_group_failed_description),
                            needPeopleNum < 0 ? "-" : needPeopleNum - 1 + "");
                    maskDescription.setText(expression);
                    ViewUtils.setVisibility(View.GONE, shareGrid, moreGrouponCopyButton);
                    ViewUtils.setVisibility(View.VISIBLE, maskOperationContainer, oneMoreGrouponCopyButton, buyAloneCopyButton);
                }
                break;
        }
        maskHandled = true;
    }

    /**
     * Reloads the page when the ORDER_STATUS_CHANGED_INTENT broadcast arrives; the action check
     * repeats the filter used at registration.
     */
    private class OrderStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ORDER_STATUS_CHANGED_INTENT".equals(intent.getAction())) {
                refreshOnPost();
            }
        }
    }

    OrderStatusReceiver orderStatusReceiver;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: a press closes a visible mask, and a press with no mask
        // finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void goBack() {
        if (maskShown) {
            hideMask();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click, then the id switch below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ask_friend_to_take_part:
            // The header setting icon, made visible in initView, opens the same share dialog as
            // the invite button.
            case R.id.main_header_iv_setting:
                showShareDialog();
                break;

            case R.id.more_groupon_commodity:
            case R.id.more_groupon_commodity_copy:
                // Both browse-more buttons open HomeActivity with the argument 0.
                startActivity(HomeActivity.newIntent(this, 0));
                break;

            case R.id.buy_groupon_alone:
            case R.id.buy_groupon_alone_copy:
                // showGroupDialog takes (isAlone, isNew): buy alone passes (true, false), open
                // another group passes (false, true), and joining through handleJoinGroup passes
                // (false, false).
                showGroupDialog(true, false);
                break;

            case R.id.one_more_groupon:
            case R.id.one_more_groupon_copy:
                showGroupDialog(false, true);
                break;

            case R.id.join_group:
                handleJoinGroup();
                break;

            case R.id.mask:
            case R.id.close_mask:
                hideMask();
                break;
        }
    }

    private void handleJoinGroup(){
        // A type 7 commodity is blocked for a user who already has a first-place order, which
        // includes the case where that status has not loaded yet. maskShown is set here too.
        if(groupDetail != null && groupDetail.commodity != null
                && groupDetail.commodity.commodity != null &&

                7 == groupDetail.commodity.commodity.getCommodityType() && !noFirstPlaceOrder){

            // The blocked case reuses the mask with the same operation buttons as the 304 case in
            // showMaskForStatus, instead of opening the order dialog.
            maskView.setVisibility(View.VISIBLE);
            maskShown = true;
            maskTitle.setText(getString(R.string.no_to_none_first_order_user));

            String expression;
            int needPeopleNum = -1;
            if (groupDetail != null && groupDetail.commodity != null
                    && groupDetail.commodity.commodity != null) {
                needPeopleNum = groupDetail.commodity.commodity.getGroupneedpeople();
            }
            expression = String.format(getString(R.string.mask_group_failed_description),
                    needPeopleNum < 0 ? "-" : needPeopleNum - 1 + "");
            maskDescription.setText(expression);
            ViewUtils.setVisibility(View.GONE, shareGrid, moreGrouponCopyButton);
            ViewUtils.setVisibility(View.VISIBLE, maskOperationContainer, oneMoreGrouponCopyButton, buyAloneCopyButton);

        } else {
            showGroupDialog(false, false);
        }
    }

    /**
     * Clears only the visibility and its flag; maskHandled stays true, so a reload does not bring
     * the status mask back.
     */
    private void hideMask() {
        maskShown = false;
        maskView.setVisibility(View.GONE);
    }

    /**
     * Does nothing until commodity data has loaded; after that the dialog is built once, with the
     * share info of that moment, and reused.
     */
    private void showShareDialog() {
        if (groupDetail == null || groupDetail.commodity == null
                || groupDetail.commodity.commodity == null) {
            return;
        }
        if (groupDialog == null) {
            groupDialog = new ShareDialog(this,
                    buildShareInfo("COMMON_GROUP_DIALOG_TRANSACTION_ID", groupDetail.commodity, groupDetail.url));
            groupDialog.setOnChannelClickListener(new ShareHelper.OnChannelClickListener() {
                @Override
                public boolean onChannelClick(String channelType) {
                    logShareClicked("dialog", channelType);
                    return true;
                }
            });
            groupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Dismissing the share dialog also closes the mask.
                    hideMask();
                }
            });
        }
        groupDialog.show();
    }

    /**
     * Reached only from share listeners that are created after commodity.commodity was checked as
     * non-null, so the commodityId lookup has data; LinkedHashMap keeps the logged keys in
     * insertion order.
     */
    private void logShareClicked(String from, String channelType) {
        LinkedHashMap<String, Object> shareParams = new LinkedHashMap<String, Object>();
        shareParams.put("commodityId", groupDetail.commodity.commodity.getCommodityId());
        shareParams.put("groupId", groupId);
        shareParams.put("from", from);
        shareParams.put("shareChannel", channelType);
        Misc.basicLogInfo("CommodityGroupShareClicked", shareParams);
    }

    /**
     * Does nothing before the first successful load. The fragment is created once, from the
     * commodity and group id present at that time, and reused; setBuyMode is applied after show on
     * every call.
     */
    private void showGroupDialog(boolean isAlone, boolean isNew) {
        if (groupDetail != null) {
            if (orderDialogFragment == null) {
                orderDialogFragment = GroupShareDialog.newInstance(groupDetail.commodity, groupId);
            }
            orderDialogFragment.show(getSupportFragmentManager(), "dialog");
            orderDialogFragment.setBuyMode(isAlone, isNew);
        }
    }

    @Override
    public void onStickStateChanged(boolean isSticky) {
    }

    @Override
    public void onScrollPercentChanged(float percent) {
        // Pull-to-refresh is allowed only when the percent is exactly 0; any other value disables
        // it and removes the listener, and returning to 0 restores both.
        if (percent == 0.0f) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setOnRefreshListener(this);
        } else {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initView.
        unregisterReceiver(orderStatusReceiver);
        if (headerPresenter != null) {
            headerPresenter.finish();
        }
    }
}
