/*
 * Shows one app category as a list with a banner carousel header. createView reads the category
 * from the arguments and wires the list's load-more and click listeners. initData requests the
 * category's apps, and CategoryAppListCallback fills list, carouselList and the adapters. sortApps
 * orders the apps before they are shown. onPause and onResume stop and restart the banner scroll
 * and unregister and re-register the app adapter; onDestroy also clears resumed, so late results
 * are dropped.
 */
package cn.ab.xz.util;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvorix.download.entities.AppCategory;
import com.jalvorix.download.entities.AppstoreAppInfo;
import com.jalvorix.download.entities.CarouselList;
import com.jalvorix.download.entities.DownloadTaskInfo;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.user.FindAppActivity;
import com.jalvorix.mobao.android305.presenter.fragment.findapp.EndlessListView;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CategoryFragment extends BaseFragment implements LoadMoreListener{

    EndlessListView listView;
    ViewPager viewPager;
    BannerAdapter bannerAdapter;
    AppDownloadAdapter appAdapter;
    LinearLayout dotLayout;

    private ArrayList<AppstoreAppInfo> appList;
    ArrayList<AppstoreAppInfo> list;
    ArrayList<CarouselList> carouselList;
    View headerView;
    public AppCategory category;

    private int page = 1;
    private int pageSize = 30;
    /**
     * The last selected carousel page, which BannerPageChangeListener2 reads to re-enable that
     * page's dot.
     */
    int bannerPosition = 0;
    /**
     * Set once, when the banner adapter is created in CategoryAppListCallback.
     */
    int loopOffset ;
    /**
     * Pages more than this many past loopOffset are not logged.
     */
    int bannerThreshold = 20;
    /**
     * Copied from FindAppActivity.enterFindAppTimes in createView; sortApps uses it to rotate the
     * downloadable apps.
     */
    private int enterFindAppTimes;

    @Override
    protected View createView(LayoutInflater inflater) {
        Bundle b = getArguments();
        if(b != null){
            // category stays null if the argument is missing, and loadAppList and the lifecycle
            // logs read it, so callers must pass it under "CategoryName".
            category = (AppCategory) b.getSerializable("CategoryName");
        }
        enterFindAppTimes = FindAppActivity.enterFindAppTimes;
        view = inflater.inflate(R.layout.layout_select, null);
        headerView = inflater.inflate(R.layout.layout_select_header,null);
        viewPager = (ViewPager) headerView.findViewById(R.id.viewpager_banner);
        dotLayout = (LinearLayout) headerView.findViewById(R.id.dotLayout);

        listView = (EndlessListView) view.findViewById(R.id.lv);
        listView.setListener(this);
        listView.setOnItemClickListener(new AppItemClickListener2(this));
        return view;
    }

    @Override
    protected void initData() {
        loadAppList();
    }

    private List<AppstoreAppInfo> loadAppList() {
        appList = new ArrayList<>();
        AppStoreClient appStoreClient = new AppStoreClient(BaseApplication.getContext());
        // Sends the category id, subject flag and page as strings; the apps arrive in
        // CategoryAppListCallback, not in the returned list.
        appStoreClient.loadAppList(UserSecretInfoUtil.readAccessToken().getToken(), true,
                category.getCategoryid()+"", category.getIssubject()+"", page+"",
                AppConstants.defaultSort, new CategoryAppListCallback(this));
        return appList;
    }

    /**
     * Orders apps as apps with a non-zero task state first, then downloadable apps, then installed
     * apps; a null or empty input is returned as is.
     */
    final Collection<? extends AppstoreAppInfo> sortApps(ArrayList<AppstoreAppInfo> applist) {
        List<AppstoreAppInfo> canDownload = new ArrayList<>();
        List<AppstoreAppInfo> installed = new ArrayList<>();
        ArrayList<AppstoreAppInfo> downLoading = new ArrayList<AppstoreAppInfo>();
        if (applist != null && !applist.isEmpty()) {
            for (AppstoreAppInfo app : applist) {
                if (AppHelper.isAppInstalled(app.getPackagename())) {
                    installed.add(app);
                } else {
                    DownloadTaskInfo taskInfo = DownloadManager.getInstance().getTaskInfo(app.getAppid());
                    // An app with no task, or with a task in state 0, goes to the downloadable
                    // group.
                    if (taskInfo != null && taskInfo.state != 0) {
                        downLoading.add(app);
                    } else {
                        canDownload.add(app);
                    }
                }
            }
            if (!canDownload.isEmpty()){
                // Rotates the downloadable group left by enterFindAppTimes/3 places, modulo its
                // size; 7 visits and 4 apps give an offset of 2, turning [a, b, c, d] into [c, d,
                // a, b].
                int offset = (enterFindAppTimes/3) % (canDownload.size());
                if (offset > 0 && canDownload.size() > 0){
                    for (int i=0;i<offset;i++){
                        canDownload.add(canDownload.remove(0));
                    }
                }

            }
            downLoading.addAll(canDownload);
            downLoading.addAll(installed);
            applist = downLoading;
        }
        return applist;
    }
    /**
     * Rebuilds one dot per carousel item; dot 0 starts disabled to mark the first page, matching
     * onPageSelected.
     */
    public void buildBannerDots(ArrayList<CarouselList> list){
        ImageView point = new ImageView(BaseApplication.getContext());
        point.setBackgroundResource(R.drawable.home_wealth_point_bg);
        dotLayout.removeAllViews();
        for(int i=0;i<list.size();i++){
            ImageView dot = new ImageView(BaseApplication.getContext());
            dot.setBackgroundResource(R.drawable.home_wealth_point_bg);
            if(i == 0){
                dot.setEnabled(false);
            }else{
                dot.setEnabled(true);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin  = BaseApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.common_height15);
            params.rightMargin = BaseApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.common_height15);
            dot.setLayoutParams(params);

            dotLayout.addView(dot);
        }
    }

    /**
     * Cleared in onDestroy; CategoryAppListCallback drops results while it is false.
     */
    boolean resumed = true;

    public void startBannerLoop() {

        if (bannerAdapter!=null)
            bannerAdapter.startAutoScroll();
    }

    public void stopBannerLoop() {
        if (bannerAdapter!=null)
            bannerAdapter.stopAutoScroll();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("SelectFragmetnOnresume", "onDestroy" + "caid==" + category.getCategoryname());
        stopBannerLoop();
        if (appAdapter != null)
            appAdapter.unregister();
        resumed = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("SelectFragmetnOnresume", "onPause" + "caid==" + category.getCategoryname());
        stopBannerLoop();
        if (appAdapter != null)
            appAdapter.unregister();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (appAdapter != null)
            appAdapter.notifyDataSetChanged();
        Log.d("SelectFragmetnOnresume", "onResume" + "caid==" + category.getCategoryname());
        startBannerLoop();
        // Re-registers the adapter that onPause unregistered.
        if (appAdapter != null)
            appAdapter.register();
    }

    @Override
    public void loadMore() {
        // Posts a LoadMoreTask on the application handler to run after 3000 ms.
        BaseApplication.getHandler().postDelayed(new LoadMoreTask(this), 3000);
    }
}
