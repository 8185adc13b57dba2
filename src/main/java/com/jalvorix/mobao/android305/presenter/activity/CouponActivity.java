/*
 * Shows the user's coupons in a two-page ViewPager with two text tabs above it: tab and page 0 for
 * unusable coupons, tab and page 1 for usable ones. initView binds the tabs and, when the network
 * check passes, requests the coupon list. The success callback sorts the results by their userdraw
 * value and builds a new pager adapter. Tab clicks call selectTab and move the pager, and page
 * swipes call selectTab through the page-change listener, which keeps the tab styling and the page
 * in step.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.ab.xz.zc.CouponPagerAdapter;
import cn.ab.xz.zc.CouponRequest;
import cn.ab.xz.util.LoadingDialogHelper;
import cn.ab.xz.util.NetworkUtil;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.coupon.CouponEntity;
import com.jalvorix.mobao.android305.entity.coupon.CouponEntityInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ResponseException;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity {
    /**
     * Key of the Bundle extra that initView reads; a true "WEB_VIEW_BUNDLE_JS_BACK" boolean inside
     * it opens the usable tab.
     */
    public static final String COUPON_BUNDLE_NAME = "CouponBundleName";
    private ViewPager viewPager;
    private CouponPagerAdapter pagerAdapter;
    private TextView unusableTab;
    private TextView usableTab;

    @Override
    protected void initView() {
        setTitleBarVisible(true);
        setBackVisible(true);
        setRightVisible(false);
        setTitleRes(R.string.coupon_title);

        viewPager = (ViewPager) findViewById(R.id.coupon_viewPager);
        unusableTab = (TextView) findViewById(R.id.coupon_navigation_bar_text1);
        usableTab = (TextView) findViewById(R.id.coupon_navigation_bar_text2);
        // The activity itself is the click listener; onClick matches these two view ids.
        unusableTab.setOnClickListener(this);
        usableTab.setOnClickListener(this);

        // With no Intent nothing loads. With no bundle, or with the flag false, the list loads and
        // the pager stays on its first page.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra(COUPON_BUNDLE_NAME);
            if (bundle != null) {
                if (bundle.getBoolean("WEB_VIEW_BUNDLE_JS_BACK", false)) {
                    // This call only restyles the tabs. Passing true makes onSuccess move the
                    // pager to page 1, which can happen only once the adapter has been set.
                    selectTab(1);
                    loadCoupons(true);
                } else {
                    loadCoupons(false);
                }
            } else {
                loadCoupons(false);
            }
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                selectTab(index);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.coupon_fragment;
    }

    private void loadCoupons(final boolean isUsable) {
        // With no network, showNoNetwork(false) runs, no request is made and the pager is left
        // without an adapter.
        if (!NetworkUtil.checkNetworkAndAlert(BaseApplication.getContext(), true)) {
            showNoNetwork(false);
        } else {
            CouponRequest.request(this, new CouponRequest.CouponCallback() {
                // Set when the callback object is created, just before the request is sent, and
                // passed to LoadingDialogHelper in onFinish.
                long startTime = System.currentTimeMillis();

                @Override
                public void onSuccess(CouponEntityInfo couponEntityInfo) {
                    List<List<CouponEntity>> lists = new ArrayList<List<CouponEntity>>();
                    List<CouponEntity> unuseables = new ArrayList<CouponEntity>();
                    List<CouponEntity> useables = new ArrayList<CouponEntity>();
                    // List order fixes page order: page 0 (the unusable tab) holds UNUSABLE_USERDRAW
                    // entries and page 1 (the usable tab) holds USABLE_USERDRAW entries. Entries
                    // matching neither constant appear on no page.
                    lists.add(unuseables);
                    lists.add(useables);
                    // A null info, a null array or an empty array all still produce an adapter
                    // with two empty pages.
                    if (couponEntityInfo != null && couponEntityInfo.getResultArray() != null && !couponEntityInfo.getResultArray().isEmpty()) {
                        for (CouponEntity couponEntity : couponEntityInfo.getResultArray()) {
                            if (couponEntity.getUserdraw() == CouponEntity.USABLE_USERDRAW) {
                                useables.add(couponEntity);
                            }
                            if (couponEntity.getUserdraw() == CouponEntity.UNUSABLE_USERDRAW) {
                                unuseables.add(couponEntity);
                            }
                        }
                    }
                    pagerAdapter = new CouponPagerAdapter(CouponActivity.this, lists);
                    viewPager.setAdapter(pagerAdapter);
                    if (isUsable) {
                        viewPager.setCurrentItem(1);
                    }
                }

                @Override
                public void onFailure(ResponseException ex) {
                    // Connection and other errors show the getCouponsError text filled with the
                    // error code; any other ResponseException shows its own description. Appending
                    // "" turns a null description into the text "null".
                    if (ex instanceof ConnectionException || ex instanceof OtherException) {
                        Misc.alert(String.format(getString(R.string.getCouponsError), ex.getErrorCode() + ""));
                    } else {
                        Misc.alert(ex.getDesc() + "");
                    }
                }

                @Override
                public void onFinish() {
                    LoadingDialogHelper.setLoading(CouponActivity.this, false, startTime);
                }
            });
        }
    }


    /**
     * Only restyles the tabs: the selected one gets white text and its checked background, and the
     * other gets common_text and its normal background. It never moves the pager, and any index
     * other than 0 or 1 changes nothing.
     */
    public void selectTab(int index) {
        switch (index) {
            case 0:
                unusableTab.setTextColor(getResources().getColor(R.color.white));
                usableTab.setTextColor(getResources().getColor(R.color.common_text));
                unusableTab.setBackgroundResource(R.drawable.coupon_left_text_checked_bg);//左
                usableTab.setBackgroundResource(R.drawable.coupon_right_text_normal_bg);
                break;
            case 1:
                usableTab.setTextColor(getResources().getColor(R.color.white));
                unusableTab.setTextColor(getResources().getColor(R.color.common_text));
                unusableTab.setBackgroundResource(R.drawable.coupon_left_text_normal_bg);//左
                usableTab.setBackgroundResource(R.drawable.coupon_right_text_checked_bg);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs for every click before the tab ids are matched; any other id does
        // nothing more here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.coupon_navigation_bar_text1:
                selectTab(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.coupon_navigation_bar_text2:
                selectTab(1);
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

}
