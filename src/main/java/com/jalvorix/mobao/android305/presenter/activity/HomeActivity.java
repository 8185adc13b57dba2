/*
 * Home screen activity that binds its header views, tab strip and pager. In initView it starts
 * update checks, push and red-dot setup, ad and notice loading, and the goods catalog request. It
 * registers one weak reference to itself with five observables, and itself with
 * ConversationManager, and removes exactly those in onDestroy. Notifications arrive in update and
 * onRedDotChanged, and both return early once isActive() is false. Red-dot state lives in the
 * shared RedDotModel2.redDotCache, which this class links into a home/me/chat tree and saves. The
 * inner CatalogPagerAdapter builds one fragment per catalog, and setCurrentTab moves the pager,
 * including for HOME_TAB extras delivered to onNewIntent.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ab.xz.util.AccountApi;
import cn.ab.xz.util.AdWallLoader;
import cn.ab.xz.util.AlertOrderFetcher;
import cn.ab.xz.util.ClickBinder;
import cn.ab.xz.util.CommonPromptDialogFragment;
import cn.ab.xz.util.ConversationManager;
import cn.ab.xz.util.GoodsCatalogCallback2;
import cn.ab.xz.util.HeadIconPicker;
import cn.ab.xz.util.HomeContentModel;
import cn.ab.xz.util.HomePageChangeListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import cn.ab.xz.util.InvitationCodeLoader;
import cn.ab.xz.util.LoginHelper;
import cn.ab.xz.util.MainTabFragment;
import cn.ab.xz.util.OrderCancelListener;
import cn.ab.xz.util.OrderConfirmListener;
import cn.ab.xz.util.PushManager;
import cn.ab.xz.util.RecommendHomeFragment;
import cn.ab.xz.util.ServiceNoticeCallback2;
import cn.ab.xz.util.ServiceNoticeManager;
import cn.ab.xz.util.ShareChannelConfig;
import cn.ab.xz.util.ShoppingCartDao;
import cn.ab.xz.util.UpgradeController;
import cn.ab.xz.zc.UrlManager;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.GoodsCatalog;
import com.jalvorix.mobao.android305.entity.LoginStatus;
import com.jalvorix.mobao.android305.entity.RedDotEntity;
import com.jalvorix.mobao.android305.entity.market.AlertOrderInfo;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartDBData;
import com.jalvorix.mobao.android305.library.PagerSlidingTabStrip;
import com.jalvorix.mobao.android305.model.advertisement.AdShowConfigModel;
import com.jalvorix.mobao.android305.model.RedDotModel2;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.mall.SearchActivity;
import com.jalvorix.mobao.android305.presenter.activity.mall.ShoppingCartActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.mobao.android305.view.user.RedDotView;
import com.jalvorix.user.bean.UserInfo;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class HomeActivity extends BaseActivity implements ConversationManager.RedDotListener, Observer {

	@Bind(R.id.home_avatar)
	ImageView mVAvatar;

	@Bind(R.id.red_dot_avatar)
	RedDotView mVRedDotAvatar;

	@Bind(R.id.popular_searches)
	TextView mVPopularSearches;

	@Bind(R.id.home_make_money)
	View mVMakeMoney;

	@Bind(R.id.home_msg)
	View mVMsg;

	@Bind(R.id.red_dot_view)
	RedDotView mVRedDotMsg;

	@Bind(R.id.home_tabs)
	public PagerSlidingTabStrip mVTagbs;

	@Bind(R.id.home_pager)
	public ViewPager mVPager;

    @Bind(R.id.shopping_cart)
    View mVShoppingCart;
    @Bind(R.id.red_dot)
    RedDotView mVRedDot;

	/**
	 * Stays true until the end of the first onResume, so that first resume does not forward
	 * onPageResume to goodsListFragment.
	 */
	private boolean firstResume = true;

	/**
	 * Built lazily on the first order alert and reused after that.
	 */
	private CommonPromptDialogFragment orderAlertDialog;

	private FragmentPagerAdapter pagerAdapter;
	/**
	 * Read once in initView from UrlManager.config and not refreshed afterwards.
	 */
	private String makeMoneyUrl;
	private UpgradeController homeDataManager;

	/**
	 * Static accessors let other classes read or replace pagerAdapter; the setter returns what it
	 * stored so a caller can use it in one expression.
	 */
	public static FragmentPagerAdapter getPagerAdapter(HomeActivity instance) {
		return instance.pagerAdapter;
	}

	public static FragmentPagerAdapter setPagerAdapter(HomeActivity instance,
			FragmentPagerAdapter adapter) {
		instance.pagerAdapter = adapter;
		return adapter;
	}

	/**
	 * Assigned from outside this class; pause and resume forward to it only when it is non-null.
	 */
	public RecommendHomeFragment goodsListFragment;

	public static CommonPromptDialogFragment getOrderAlertDialog(
			HomeActivity instance) {
		return instance.orderAlertDialog;
	}

	/**
	 * Acts only while AccountApi reports the flag for the current user id, and clears that flag
	 * first, so one set flag yields at most one alert. A count of zero or less still clears the
	 * flag but shows nothing. The dialog is built once: with counts 3 and then 5, both shows use
	 * the title built with 3.
	 */
	private void showOrderAlert(int replyCount) {
		if (AccountApi.isLoggedIn(BaseApplication.getContext(),
				UserSecretInfoUtil.getUserId())) {
			AccountApi.setLoggedIn(BaseApplication.getContext(),
					UserSecretInfoUtil.getUserId(), false);
			if (replyCount > 0) {
				if (orderAlertDialog == null) {
					orderAlertDialog = CommonPromptDialogFragment
							.create(HomeActivity.this)
							.setTitle("Hi~发现你有" + replyCount + "笔订单，快去查看吧")
							.setContentText("前往『我的』，在『我的订单』中可查看订单详情")
							.setCancelText("一会再说")
							.setConfirmText("立即查看")
							.setCancelListener(
									new OrderCancelListener(HomeActivity.this))
							.setConfirmListener(
									new OrderConfirmListener(HomeActivity.this));
				}
				orderAlertDialog.show(getSupportFragmentManager(), "orderAlert");
			}
		}
	}

	public static final Intent newIntent(Context context) {
		Intent intent = new Intent(context, HomeActivity.class);
		return intent;
	}

	/** Back to the home page (the one below), with the tab callers want shown. */
	public static final Intent newIntent(Context context, int tab) {
		Intent intent = newIntent(context);
		// With CLEAR_TOP and SINGLE_TOP together, activities above an existing home instance are
		// removed and this intent goes to that instance's onNewIntent instead of creating a new
		// one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("HOME_TAB", tab);
		return intent;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only intents that carry HOME_TAB change the tab, so the default 0 is never used.
		// Out-of-range values are clamped by setCurrentTab.
		if (intent.hasExtra("HOME_TAB")) {
			setCurrentTab(intent.getIntExtra("HOME_TAB", 0));
		}
	}

	private void clearCache() {
		ShareChannelConfig.fetchChannelSwitcher();
	}

	/**
	 * Links cached entities into a tree, home root over me root over chat message root, creating
	 * and storing any missing entry, and attaches the message red dot view to the home root. It
	 * does nothing when logged out or when the cache or its map is null, and it saves the cache at
	 * the end.
	 */
	private void updateRedDotCache() {
		if (LoginHelper.isLoggedIn()) {
			if (RedDotModel2.redDotCache != null
					&& RedDotModel2.redDotCache.getMap() != null) {
				RedDotEntity homeRoot = RedDotModel2.redDotCache.getMap().get(
						RedDotModel2.HOME_MESSAGE_ROOT_TYPE);
				if (homeRoot == null) {
					homeRoot = new RedDotEntity();
					homeRoot.setType(RedDotModel2.HOME_MESSAGE_ROOT_TYPE);
					RedDotModel2.redDotCache.getMap().put(
							RedDotModel2.HOME_MESSAGE_ROOT_TYPE, homeRoot);
				}

				homeRoot.setRedDotIcon(mVRedDotMsg);
				mVRedDotMsg.displayMode = 2;

				RedDotEntity meRoot = RedDotModel2.redDotCache.getMap().get(
						RedDotModel2.ME_MESSAGE_ROOT_TYPE);
				if (meRoot == null) {
					meRoot = new RedDotEntity();
					meRoot.setType(RedDotModel2.ME_MESSAGE_ROOT_TYPE);
					RedDotModel2.redDotCache.getMap().put(
							RedDotModel2.ME_MESSAGE_ROOT_TYPE, meRoot);
				}
				homeRoot.addChildRedDotEntity(meRoot);

				// This entry is only ensured in the map; it is not added as a child here.
				RedDotEntity zchat = RedDotModel2.redDotCache.getMap().get(
						RedDotModel2.ZCHAT_SPECTACULAR_TYPE);
				if (zchat == null) {
					zchat = new RedDotEntity();
					zchat.setType(RedDotModel2.ZCHAT_SPECTACULAR_TYPE);
					RedDotModel2.redDotCache.getMap().put(
							RedDotModel2.ZCHAT_SPECTACULAR_TYPE, zchat);
				}

				RedDotEntity zchatMsg = RedDotModel2.redDotCache.getMap().get(
						RedDotModel2.ZCHAT_MESSAGE_ROOT_TYPE2);
				if (zchatMsg == null) {
					zchatMsg = new RedDotEntity();
					zchatMsg.setType(RedDotModel2.ZCHAT_MESSAGE_ROOT_TYPE2);
					RedDotModel2.redDotCache.getMap().put(
							RedDotModel2.ZCHAT_MESSAGE_ROOT_TYPE2, zchatMsg);
				}
				meRoot.addChildRedDotEntity(zchatMsg);

				RedDotModel2.saveCache();
			}
		}
	}

	private void loadHomeConfig() {
		new ServiceNoticeManager()
				.fetchNotices(new ServiceNoticeCallback2(this));
		AdShowConfigModel.fetchThirdAdConfig();
	}

	private void initDataSources() {
		clearCache();
		AdWallLoader.loadAdWall(this);
	}

	/**
	 * When logged in, this only starts InvitationCodeLoader, one of the observables registered in
	 * initView. When logged out, it shows the default drawable and hides the avatar and message
	 * red dots.
	 */
	private void refreshAvatar() {
		if (LoginHelper.isLoggedIn()) {
			InvitationCodeLoader.loadInvitationCode(HomeActivity.this);
		} else {
			ImageLoader.getInstance().displayImage("drawable://2130837754", mVAvatar);
			ClickBinder.setVisibility(View.GONE, mVRedDotAvatar, mVRedDotMsg);
		}
	}

	private void loadGoodsCatalog() {
		// Turns loading on before the request. The result goes to GoodsCatalogCallback2, which
		// holds this activity.
		setLoading(true);
		HomeContentModel.loadGoodsCatalog(false, new GoodsCatalogCallback2(
				this));
	}

	/**
	 * True from initView until onDestroy; being static, it is shared by every instance.
	 */
	public static boolean isHomeActivityRunning = false;
	/**
	 * The same reference object is passed to every addObserver and deleteObserver call, so the
	 * removals in onDestroy match what was registered.
	 */
	private WeakReference<Observer> observerRef;

	@Override
	protected void initView() {
		isHomeActivityRunning = true;

		setHeaderVisible(false);

		homeDataManager = new UpgradeController(this);
		homeDataManager.startUpdateCheck();

		PushManager.getInstance().init();
		RedDotModel2.initRedDotCache();

		initDataSources();
		makeMoneyUrl = UrlManager.config.getEarnMoneyUrl();

		// Observers are registered before fetchAlertOrder and refreshAvatar run, so the
		// notifications those trigger find this activity attached.
		observerRef = new WeakReference<Observer>(this);
		LoginHelper.addObserver(observerRef);
		InvitationCodeLoader.addObserver(observerRef);
		RedDotModel2.addObserver(observerRef);
		AlertOrderFetcher.addObserver(observerRef);
		HeadIconPicker.addObserver(observerRef);

		// 请求弹窗
		AlertOrderFetcher.fetchAlertOrder();
		loadHomeConfig();

		// Clicks on these five views come to onClick; any other view that reaches onClick goes to
		// super.onClick.
		ClickBinder.setOnClickListener(this, mVAvatar, mVPopularSearches,
				mVMakeMoney, mVMsg, mVShoppingCart);
		refreshAvatar();

		ConversationManager.getInstance(this).addListener(this);
		updateRedDotCache();

		mVPager.addOnPageChangeListener(new HomePageChangeListener(this));

		loadGoodsCatalog();
	}

	@Override
	public void onRedDotChanged(int num, boolean hidden) {
		// After the tree is rebuilt, hidden is inverted into the chat message root's show flag, so
		// hidden true calls setShow(false), and the cache is saved again.
		if (!isActive())
			return;

		updateRedDotCache();

		if (RedDotModel2.redDotCache != null
				&& RedDotModel2.redDotCache.getMap() != null) {
			RedDotEntity zchatMsg = RedDotModel2.redDotCache.getMap().get(
					RedDotModel2.ZCHAT_MESSAGE_ROOT_TYPE2);
			if (zchatMsg != null) {
				zchatMsg.setShow(!hidden);

				RedDotModel2.saveCache();
			}
		}
	}

	/**
	 * 设置当前tab
	 */
	public void setCurrentTab(int index) {
		// With no adapter the call does nothing. Otherwise the index is clamped: with 5 tabs, -2
		// becomes 0 and 7 becomes 4.
		if (mVPager.getAdapter() != null) {
			int count = mVPager.getAdapter().getCount();
			if (index < 0) {
				index = 0;
			}
			if (index >= count) {
				index = count - 1;
			}
			mVPager.setCurrentItem(index);
		}
	}

	public int getCurrentTab() {
		return mVPager.getCurrentItem();
	}

	@Override
	public void onClick(View v) {
		// Every target except search opens only when LoginHelper.checkLoginOrRedirect returns
		// true.
		if (v == mVAvatar) {
			// 头像
			if (LoginHelper.checkLoginOrRedirect(this)) {
				startActivity(MeActivity.newIntent(this));
			}
		} else if (v == mVPopularSearches) {
			// 搜索
			startActivity(new Intent(this, SearchActivity.class));
		} else if (v == mVMakeMoney) {
			// 赚钱
			if (LoginHelper.checkLoginOrRedirect(this)) {
				String mv = makeMoneyUrl;
				// Without a url the tap does nothing.
				if (!TextUtils.isEmpty(makeMoneyUrl)) {
					RefreshWebViewActivity.startWebViewActivityInsertOtherBasicInfo(
							this, mv, null, null);
				}
			}
		} else if (v == mVMsg) {
			// 魔宝消息
			if (LoginHelper.checkLoginOrRedirect(this)) {
				startActivity(MoBaoMessageActivity.newIntent(this));

			}
		} else if (v == mVShoppingCart) {
			// 购物车
			if (LoginHelper.checkLoginOrRedirect(this)) {
				startActivity(new Intent(this, ShoppingCartActivity.class));
			}
		} else {
			super.onClick(v);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @Bind fields through HomeActivity$$ViewBinder, after the superclass onCreate
		// has run.
		ButterKnife.bind(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes what initView registered: the ConversationManager listener and the five
		// observers.
		isHomeActivityRunning = false;

		ConversationManager.getInstance(this).removeListener(this);
		LoginHelper.deleteObserver(observerRef);
		InvitationCodeLoader.deleteObserver(observerRef);
		RedDotModel2.deleteObserver(observerRef);
		AlertOrderFetcher.deleteObserver(observerRef);
		HeadIconPicker.deleteObserver(observerRef);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (goodsListFragment != null) {
			goodsListFragment.onPagePause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

        // The cart badge shows the number of cart rows stored for the current user id, so three
        // rows show 3. No rows, a null result or a logged-out user hide it. The count is
        // recomputed on every resume.
        if(LoginHelper.isLoggedIn())
        {
            ShoppingCartDao cartDao = new ShoppingCartDao();
            List<ShoppingCartDBData> carts = cartDao.queryByField("userId",UserSecretInfoUtil.getUserId());
            if(carts != null && !carts.isEmpty())
            {
                mVRedDot.setNumber(carts.size());
                mVRedDot.setVisibility(View.VISIBLE);
            }
            else {
                mVRedDot.setVisibility(View.GONE);
            }
        }
        else {
            mVRedDot.setVisibility(View.GONE);
        }
		// Pause and resume are both forwarded to goodsListFragment, except for the first resume.
		if (!firstResume) {
			if (goodsListFragment != null) {
				goodsListFragment.onPageResume();
			}
		}
		firstResume = false;
	}

	@Override
	public void update(Observable observable, Object data) {
		// Dispatches on the payload type; any other type, including null, falls through every
		// branch.
		if (!isActive())
			return;

		if (data instanceof LoginStatus) {
			// 账户登录状态变化
			refreshAvatar();
		} else if (data instanceof UserInfo) {
			UserInfo userInfo = (UserInfo) data;
			if (userInfo != null && userInfo.getUser() != null) {
				ImageLoader.getInstance().displayImage(
						"drawable://2130837754", mVAvatar);
			}
		} else if (data instanceof AlertOrderInfo) {
			// 显示弹窗
			AlertOrderInfo orderInfo = (AlertOrderInfo) data;
			// The count goes to showOrderAlert, which still requires the AccountApi flag before it
			// shows anything.
			showOrderAlert(orderInfo.ordersNum);
		} else if (data instanceof Bitmap) {
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.home_fragment;
	}

	public class CatalogPagerAdapter extends FragmentPagerAdapter {
		/**
		 * catalogs fixes the tab count and titles. fragments caches one instance per position, so
		 * getItem builds each fragment at most once per adapter.
		 */
		private GoodsCatalog[] catalogs;
		private Fragment[] fragments;

		public CatalogPagerAdapter(FragmentManager fragmentManager,
				GoodsCatalog[] catalogs) {
			super(fragmentManager);
			this.catalogs = catalogs;
			// The cache array takes the catalog array's length, so catalogs must be non-null.
			fragments = new Fragment[catalogs.length];
		}

		@Override
		public int getCount() {
			return catalogs.length;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = fragments[position];
			if (fragment == null) {
				// Position 0 gets a MainTabFragment and every other position a
				// RecommendHomeFragment; both receive their catalog and position as arguments.
				if (position == 0) {
					fragment = new MainTabFragment();
				} else {
					fragment = new RecommendHomeFragment();
				}
				RecommendHomeFragment.putCatalogArguments(fragment,
						catalogs[position], position);
				fragments[position] = fragment;
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return catalogs[position].getTabname();
		}

	}
}
