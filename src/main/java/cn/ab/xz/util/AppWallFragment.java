/*
 * Shows an app wall list that mixes downloadable native ads with store apps. initData registers
 * the fragment as an observer of AdWallLoader and seeds appList with ads when the config allows.
 * It then requests the interstitial and banner ads and asks the store for random apps, which
 * AppWallListCallback merges into the same appList. Whichever path first finds appList non-empty
 * creates the adapter, and the other refreshes it; onDestroy unregisters its download listener.
 */
package cn.ab.xz.util;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.model.advertisement.AdShowConfigModel;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class AppWallFragment extends BaseFragment implements Observer{
    ListView listView;
    /**
     * Holds both NativeAd and AppstoreAppInfo objects, so it is typed as Object;
     * AppWallListCallback and the adapter work on this same instance.
     */
    List<Object> appList = new ArrayList<>();

    AppWallAdapter appAdapter;

    private InterstitialAd gdtAdView ;
    private void loadGdtAd() {
            // The ad object is created once per fragment. Each call sets its timeout and requests an ad.
            if(gdtAdView == null) {
                gdtAdView = new InterstitialAd(getActivity(), "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", new GdtAdListener(this));
            }

            // The timeout is twice the configured ad count, so a count of 3 gives 6.
            gdtAdView.setTimeout(AdShowConfigModel.getShowThirdAppWallGdtAdNumber() * 2);
            gdtAdView.loadAd();
    }

    private void loadAppWallList() {
        // The result arrives in AppWallListCallback, which replaces store apps from an earlier
        // load and keeps the ads.
        AppStoreClient.loadRandomApps(BaseApplication.getContext(),
                UserSecretInfoUtil.readAccessToken().getToken(),
                new AppWallListCallback(this));
    }


    public void loadBaiduAd() {
        // getActivity is null once the fragment is detached, and no ad is built then.
        if (getActivity() != null) {
            BannerAd baiduAd = new BannerAd(getActivity(), "YOUR_BAIDU_AD_ID", new BaiduAdListener(this));
            AdSettings adSettings = new AdSettings();
            adSettings.setEnabled(false);
            adSettings.setCount(2);
            baiduAd.setSettings(adSettings);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        return  inflater.inflate(R.layout.app_wall_fragment, null);
    }

    @Override
    protected void initData() {
        // The weak reference keeps the loader from holding the fragment alive.
        AdWallLoader.addObserver(new WeakReference<Observer>(this));
        listView = (ListView) view.findViewById(R.id.listView);
        if (AdShowConfigModel.getShowThirdAppWallGdtAd()) {
            int config = AdShowConfigModel.getShowThirdAppWallGdtAdNumber();
            if (config > 0) {
                int countGetApp=0;
                // Copies at most config downloadable ads, in loader order; with config 2 and ads
                // [d, n, d, d], it takes the first and the third.
                for (NativeAd ad : AdWallLoader.adList) {
                    if (ad.isDownloadable()) {
                        ++countGetApp;
                        appList.add(ad);
                        if (countGetApp>=config)
                            break;
                    }
                }
            }
            if (appList != null && !appList.isEmpty()) {
                if (appAdapter == null) {
                    appAdapter = new AppWallAdapter(appList, getActivity());
                    appAdapter.registerDownloadListener();
                    listView.setAdapter(appAdapter);
                } else {
                    appAdapter.notifyDataSetChanged();
                }
            }
            loadGdtAd();
        }
        if (AdShowConfigModel.getShowThirdAppWallBaiduAd()) {
            loadBaiduAd();
        }
        loadAppWallList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (appAdapter != null) {
            appAdapter.unregisterDownloadListener();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (appList == null || appList.isEmpty()) {
            return;
        }

        // Only a change to an object shown in this list triggers a redraw.
        if (appList.contains(data) && appAdapter != null) {
            appAdapter.notifyDataSetChanged();
        }
    }
}
