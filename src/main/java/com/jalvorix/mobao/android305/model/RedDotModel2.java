/*
 * Keeps the app's red-dot state as a static RedDotCache keyed by type string, stores it as JSON in
 * a per-user file, and tells weakly held observers when it is rebuilt. reInitRedDotCache loads the
 * saved cache, takes the bundled raw config instead when nothing is saved or the bundled version
 * is newer, links each entry to its parent, saves and notifies. Click handlers clear an entry's
 * count and visibility and save. Other methods start network checks whose callbacks are handled
 * elsewhere. The type constants are read from string resources when the class loads, so the
 * application context must exist first.
 */
package com.jalvorix.mobao.android305.model;

import cn.ab.xz.util.ActivityRedDotChecker;
import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.CommodityRedDotChecker;
import cn.ab.xz.util.DuoBaoConfigCallback;
import cn.ab.xz.util.FileCacheUtil;
import cn.ab.xz.util.HttpClient;
import cn.ab.xz.util.JsonUtil;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.MarketRepository;
import cn.ab.xz.util.ShareActivityManager;
import cn.ab.xz.util.StreamUtils;
import cn.ab.xz.util.StringCodec2;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.DuoBaoRedDotConfigInfo;
import com.jalvorix.mobao.android305.entity.RedDotCache;
import com.jalvorix.mobao.android305.entity.RedDotEntity;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.bean.InputBean;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class RedDotModel2 {


    public static final String ACTIVITY_TYPE = BaseApplication.getContext().getResources()
            .getString(R.string.red_dot_home_middle_nav_benefits_root);
    public static final String HOME_APP_TYPE = BaseApplication.getContext().getResources()
        .getString(R.string.red_dot_home_middle_nav_app_root);
    public static final String HOME_LUCKY_WHEEL_TYPE = BaseApplication.getContext().getResources()
            .getString(R.string.red_dot_home_middle_nav_lucky_wheel_root);
    public static final String ACCOUNT_TYPE = BaseApplication.getContext().getResources()
            .getString(R.string.red_dot_home_account_root);
    public static final String MIDDLE_NAV_DUOBAO_TYPE = BaseApplication.getContext().getResources()
            .getString(R.string.red_dot_home_middle_nav_duobao_root);
    public static final String PAGE_FRIEND_CIRCLE_TYPE = BaseApplication.getContext().getResources()
            .getString(R.string.red_dot_page_firend_circle_root);
    public static final String MIDDLE_NAV_SPECTACULAR_AND_FIREND_CIRCLE = BaseApplication.getContext().getResources()
            .getString(R.string.red_dot_home_middle_nav_spectacular_and_friend_circle_root);
    public static final String MIDDLE_NAV_FRIEND_HALL_TYPE = BaseApplication.getContext().getResources()
            .getString(R.string.red_dot_home_middle_nav_friend_hall_root);
    //电视墙
    public static final String MIDDLE_NAV_TV_TYPE = BaseApplication.getContext().getResources()
            .getString(R.string.red_dot_home_middle_nav_tv_root);

    /**
     * Created on first addObserver; every access is guarded by the class lock.
     */
    private static List<WeakReference<Observer>> observers;
    //默认红点类型
    public static final String DEFAULT_TYPE = BaseApplication.getContext().getResources()
            .getString(R.string.default_red_dot);

    //最近访客 类型
    public static final String ZCHAT_VISITOR_TYPE =
            BaseApplication.getContext().getResources().getString(R.string
                .zchat_red_dot_home_account_visit);
    //最近访客 类型 抽屉
    public static final String ZCHAT_DRAWER_VISITOR_TYPE =
            BaseApplication.getContext().getResources().getString(R.string
                    .zchat_red_dot_msg_drawer_visitors);
    public static final String PAGE_SPECTACULAR_TYPE = BaseApplication.getContext().getResources()
            .getString(R.string.red_dot_page_spectacular_root);

    public static final String ZCHAT_MESSAGE_ROOT_TYPE = BaseApplication.getContext().getResources()
            .getString(R.string.red_dot_msg_root);

    public static final String HOME_MESSAGE_ROOT_TYPE = BaseApplication.getContext().getResources()
            .getString(R.string.red_dot_home_msg_root);

    public static final String ME_MESSAGE_ROOT_TYPE = BaseApplication.getContext().getResources()
            .getString(R.string.red_dot_me_msg_root);

    public static final String ZCHAT_SPECTACULAR_TYPE = BaseApplication.getContext().getResources()
            .getString(R.string.red_dot_zchat_page_spectacular_root);

    public static final String ZCHAT_MESSAGE_ROOT_TYPE2 = BaseApplication.getContext().getResources()
            .getString(R.string.red_dot_msg_root2);


    /**
     * Combined with the user id in getRedDotCacheKey to form the cache file name.
     */
    private static String cacheName = StringCodec2.encode(ApiUrls.Endpoints.getUpdateUserRedDotUrl() + "redDotCacheName");


    /**
     * Shared with helpers that change entries directly; null until initRedDotCache or
     * reInitRedDotCache runs.
     */
    public static RedDotCache redDotCache;

    /**
     * 首次使用时初始化红点缓存
     */
    public static void initRedDotCache() {
        // Only the first call builds the cache; later calls do nothing while it is non-null.
        if (redDotCache == null) {
            reInitRedDotCache();
            notifyObservers();
        }
    }

    public static void reInitRedDotCache() {
        long time = System.currentTimeMillis();


        // Null when no file exists or it fails to parse, since loadRedDotCache swallows every
        // exception.
        redDotCache = loadRedDotCache();
        RedDotCache defaultRedDot = null;
        try {
            InputStream assetInput = BaseApplication.getContext().getResources().openRawResource(R.raw.reddot_config);
            String json = StreamUtils.readToString(assetInput);
            defaultRedDot = JsonUtil.fromJson(json, RedDotCache.class);
            assetInput.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The saved cache wins unless it is older: saved version 2 with bundled version 3 swaps in
        // the bundled config and drops the saved counts and visibility.
        if (redDotCache == null) {
            redDotCache = defaultRedDot;
        } else if (redDotCache.getVersion() < defaultRedDot.getVersion()) {
            redDotCache = defaultRedDot;
        }

        //映射关系
        if (null != redDotCache && null != redDotCache.getMap()) {
            // Each entry whose parentType names an entry in the map becomes that parent's child;
            // an entry with no matching parent stays unlinked.
            for (String key : redDotCache.getMap().keySet()) {
                RedDotEntity redDotEntity = redDotCache.getMap().get(key);
                if (null != redDotEntity) {
                    String parentType = redDotEntity.getParentType();
                    RedDotEntity parentRedDotEntity = redDotCache.getMap().get
                            (parentType);
                    if (null != parentRedDotEntity) {
                        parentRedDotEntity.addChildRedDotEntity(redDotEntity);
                    }
                }
            }
        }
        // Writes the merged or upgraded result straight away, so the next load sees the current
        // version.
        saveCache();
        LogUtil.debug("RedDotModel", "TIME==" + (System.currentTimeMillis() - time));
        notifyObservers();
    }


    /**
     * 点击小红点后保存本地缓存
     */
    public static void redDotClick(String type) {
        if (null != redDotCache && null != redDotCache.getMap()) {
            RedDotEntity redDotEntity = redDotCache.getMap().get(type);
            if (null != redDotEntity) {
                // Clears the count as well as hiding the dot, then writes the whole cache to file.
                redDotEntity.setNumber(0);
                redDotEntity.setShow(false);
                setRedDotCache(redDotCache);
            }

        }
    }

    /**
     * 保存当前红点缓存到本地
     */
    public static void saveCache() {
        setRedDotCache(redDotCache);
    }

    /**
     * 把reddot保存到本地缓存
     */
    public static void setRedDotCache(RedDotCache cache) {
        // A null cache is not written, and write failures are only printed.
        if (null != cache) {
            try {
                String info = JsonUtil.toJson(cache);
                LogUtil.debug("RedDotModel", "info==" + info);
                FileCacheUtil.writeCache(FileCacheUtil.dataFolder, getRedDotCacheKey(),
                    info, BaseApplication.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private static String getRedDotCacheKey() {
        // The user id is read on each call, so every user gets a separate file and a user switch
        // changes which file is read and written.
        return UserSecretInfoUtil.getUserId() + "_" + cacheName;
    }

    /**
     * 拿到reddot的缓存信息
     */
    private static RedDotCache loadRedDotCache() {
        RedDotCache cache = null;
        try {

            LogUtil.debug("RedDotModel", "redDotCache=="
                + FileCacheUtil.readCache(FileCacheUtil.dataFolder, getRedDotCacheKey(),
                                          BaseApplication.getContext()));
            // Any read or parse failure leaves null, which reInitRedDotCache treats as having no
            // saved cache.
            cache = JsonUtil.fromJson(FileCacheUtil.readCache(FileCacheUtil.dataFolder,
                                                              getRedDotCacheKey(), BaseApplication.getContext()),
                RedDotCache.class);
        } catch (Exception e) {
        }


        return cache;
    }


    /**
     * Only clears the local entry through redDotClick; no request is sent here.
     */
    public static void updateActivityRedDotToServer(String redDotType) {
        RedDotModel2.redDotClick(redDotType);
    }

    public static void hasNewActivities() {
        // The fetched activity id is handed to ActivityRedDotChecker, which handles the result.
        ShareActivityManager.fetchActivityId(new ActivityRedDotChecker());
    }


    public static void updateProductRedDotToServer(String redDotType) {
        RedDotModel2.redDotClick(redDotType);
    }

    /**
     * 查询服务器1元夺宝新商品
     */
    public static void hasNewProduct() {
        UserSecretInfoUtil.readAccessToken();
        // The commodity list result goes to CommodityRedDotChecker.
        MarketRepository.loadCommodityList(false, BaseApplication.getContext(), null, null,
                null, null, new CommodityRedDotChecker());
    }

    /**
     * 查询服务器1元夺宝
     */
    public static void get1yuanDuoBaoRedDotConfig() {
        DuoBaoConfigCallback duoBaoConfigCallback = new DuoBaoConfigCallback();
        InputBean inputBean = new InputBean();

        // The stored access token and the customer version type are sent as request headers.
        String token =  UserSecretInfoUtil.readAccessToken().getToken();

        inputBean.addHeader("Accept-Version", ApiUrls.Endpoints
                .getCustomerMimeType());
        inputBean.addHeader("Token", token);

        HttpClient.request(ApiUrls.Endpoints
                .getContentionNotificationUrl(), inputBean, DuoBaoRedDotConfigInfo.class,
                duoBaoConfigCallback);
    }


    public static void addObserver(WeakReference<Observer> observer) {
        // Null or already-cleared references are ignored; contains compares WeakReference objects
        // by identity, so wrapping one observer in two references adds two entries.
        if (null != observer && null != observer.get()) {
            synchronized (RedDotModel2.class) {
                if (null == observers) {
                    observers = new ArrayList<WeakReference<Observer>>();
                }
                if (!observers.contains(observer)) {
                    observers.add(observer);
                }
            }

        }
    }


    /**
     * Removal needs the same reference object that was passed to addObserver.
     */
    public static synchronized void deleteObserver(WeakReference<Observer> observer) {
        if (null != observers) {
            observers.remove(observer);
        }
    }

    public static synchronized void deleteObservers() {
        if (null != observers) {
            observers.clear();
        }
    }

    public static void notifyAllObservers() {
        notifyObservers();
    }

    private static void notifyObservers() {
        // The list is copied under the lock and observers run outside it, so an observer may add
        // or remove observers during update without disturbing the loop.
        List<WeakReference<Observer>> snapshot = null;
        synchronized (RedDotModel2.class) {
            if (null != observers) {
                snapshot = new ArrayList<WeakReference<Observer>>(observers);
            }
        }
        if (null != snapshot) {
            for (WeakReference<Observer> observerWeakReference : snapshot) {
                if (null != observerWeakReference && null != observerWeakReference.get()) {
                    // Observers get no arguments and must read redDotCache themselves.
                    observerWeakReference.get().update(null, null);
                }
            }
        }
    }

    public static void deleteRedDotCache() {
        try {
            // Deletes only the current user's file; the in-memory redDotCache is left as it is.
            FileCacheUtil.deleteFile(new File(FileCacheUtil.dataFolder, getRedDotCacheKey()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
