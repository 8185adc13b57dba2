/*
 * Shows a list of recently updated accounts under a title that carries the pending red-dot count,
 * and opens a detail screen for the tapped account. initView takes the count from the REDDOT_COUNT
 * extra, or from the shared red-dot cache when the extra is 0 or absent, and then starts loading.
 * Each successful load refills the shared list in place, refreshes the red dots and the title, and
 * creates the adapter once or notifies it. A tap hides that account's dot in the cache, saves the
 * cache, re-reads the count and passes the account's details and the count to SpectacularActivity.
 */
package com.jalvorix.mobao.android305.presenter.activity.spectacular;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.ab.xz.zc.SpectacularModel;
import cn.ab.xz.zc.SpectacularAccountAdapter;
import cn.ab.xz.util.LoadingDialogHelper;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.RedDotEntity;
import com.jalvorix.mobao.android305.entity.spectacular.RecentlyUpdateSpectacularAccount;
import com.jalvorix.mobao.android305.entity.spectacular.RecentlyUpdateSpectacularAccountInfo;
import com.jalvorix.mobao.android305.model.RedDotModel2;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpectacularPublicAccountsActivity extends BaseActivity {
    /**
     * Key of the int extra read in initView; a missing extra or a value of 0 makes the title fall
     * back to the cached count.
     */
    public static final String REDDOT_COUNT = "REDDOT_COUNT";
    /**
     * Last red-dot number shown in the title; it is overwritten on each cache read and forwarded
     * to the detail screen.
     */
    int count = 0;

    /**
     * Backing list handed to the adapter; it is cleared and refilled rather than replaced, so the
     * adapter keeps seeing it, and click positions index straight into it.
     */
    List<RecentlyUpdateSpectacularAccount> list = new ArrayList();
    private ListView publicAccountsListView;
    private SpectacularAccountAdapter publicAccountsAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.spectacular_pulic_accounts_activity;
    }

    @Override
    protected void initView() {
        showTitleBar(true);
        showBackButton(true);
        Intent intent = getIntent();
        if (intent != null){
            count = intent.getIntExtra(REDDOT_COUNT, 0);
        }
        if (count != 0){
            // For example, an extra of 3 formats the spectacular string with 3; the same
            // count-or-fallback choice is repeated after every cache read.
            setTitleString(String.format(getString(R.string.spectacular), count));
        }else {
            // Relies on the cache map holding an entry for PAGE_SPECTACULAR_TYPE, since Map.get
            // returns null for a missing key and getNumber would then throw.
            count = RedDotModel2.redDotCache.getMap().get(RedDotModel2.PAGE_SPECTACULAR_TYPE).getNumber();
            if (count != 0){
                setTitleString(String.format(getString(R.string.spectacular), count));
            }else {
                setTitleRes(R.string.spectacular2);
            }
        }
        publicAccountsListView = (ListView)findViewById(R.id.spectacular_public_accounts_list_view);
        // The first load asks the model to use its cache.
        loadAccounts(true);
        publicAccountsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions map one-to-one onto list because this class adds no header views to
                // the ListView.
                RecentlyUpdateSpectacularAccount account = list.get(position);
                // Red-dot entries are keyed by the account's publicnumberid, and an account may
                // have none, so the null check guards the hide.
                RedDotEntity entity = RedDotModel2.redDotCache.getMap().get(account.getPublicnumberid());
                if (entity != null){
                    entity.setShow(false);
                }
                // The cache is saved whether or not an entry was found.
                RedDotModel2.saveCache();

                // Re-read after the change so the title and the REDDOT_NUMBER extra below share
                // the same value.
                count = RedDotModel2.redDotCache.getMap().get(RedDotModel2.PAGE_SPECTACULAR_TYPE).getNumber();
                if (count != 0){
                    setTitleString(String.format(getString(R.string.spectacular), count));
                }else {
                    setTitleRes(R.string.spectacular2);
                }
                // The article count is turned into a string by concatenating it with an empty
                // string.
                SpectacularModel.saveArticleCount(account.getPublicnumberid(), account.getArticlecount()+"");
                Intent intent = new Intent(SpectacularPublicAccountsActivity.this, SpectacularActivity.class);
                intent.putExtra(SpectacularActivity.ACCOUNTID, account.getPublicnumberid());
                intent.putExtra(SpectacularActivity.ACCOUNT_NAME, account.getPnid());
                intent.putExtra(SpectacularActivity.REDDOT_NUMBER, count);
                // This extra uses the literal key "TITLE" rather than a SpectacularActivity
                // constant.
                intent.putExtra("TITLE", account.getPublicnumbername());
                intent.putExtra(SpectacularActivity.PORTRAIT, account.getLogourl());
                intent.putExtra(SpectacularActivity.DESC, account.getPublicnumberdescription());
                startActivity(intent);
            }
        });
    }

    /**
     * The callback object keeps its own startTime and callCount across calls, so the count only
     * comes into play if the model calls onSuccess more than once on it.
     */
    private void loadAccounts(final boolean useCache) {
        showLoading(true);
        SpectacularModel.loadRecentlyUpdatedAccounts(useCache, new SpectacularModel.AccountsCallback() {
            // Captured when the callback is created and handed to handleNetworkError.
            long startTime = System.currentTimeMillis();
            int callCount = 0;

            @Override
            public void onSuccess(RecentlyUpdateSpectacularAccountInfo info) {
                showLoading(false);
                if (list != null){
                    list.clear();
                }else{
                    list = new ArrayList<>();
                }
                appendAccounts(info.getSummaryList());
                // useCache 时只在偶数次回调刷新红点
                if (useCache) {
                    // With useCache, the first success gives 1 % 2 = 1 and is skipped, and the
                    // second gives 2 % 2 = 0 and refreshes the dots.
                    callCount++;
                    if ((callCount % 2) == 0) {
                        SpectacularModel.refreshRedDots(list);
                    }
                } else {
                    SpectacularModel.refreshRedDots(list);
                }
                // Read after the red-dot refresh so the title matches the updated cache.
                count = RedDotModel2.redDotCache.getMap().get(RedDotModel2.PAGE_SPECTACULAR_TYPE).getNumber();
                if (count != 0) {
                    setTitleString(String.format(getString(R.string.spectacular), count));
                } else {
                    setTitleRes(R.string.spectacular2);
                }

                // The adapter is built once with the list reference, and later loads only notify
                // it, because the same list object has been refilled.
                if (publicAccountsAdapter == null) {
                    publicAccountsAdapter = new SpectacularAccountAdapter(SpectacularPublicAccountsActivity.this, list);
                    publicAccountsListView.setAdapter(publicAccountsAdapter);
                } else {
                    publicAccountsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failure only hides the loading indicator, leaving the list and title as they
                // were.
                showLoading(false);
            }

            @Override
            public void onNetworkError() {
                showLoading(false);
                LoadingDialogHelper.handleNetworkError(SpectacularPublicAccountsActivity.this, false, startTime);
            }
        });
    }

    /**
     * The parameter shadows the field, hence this.list; null or empty input leaves the field as
     * just cleared, and sorting uses the account type's natural order, since Collections.sort
     * requires Comparable elements.
     */
    private void appendAccounts(List<RecentlyUpdateSpectacularAccount> list) {
        if ((list != null) && (!list.isEmpty())) {
            this.list.addAll(list);
            Collections.sort(this.list);
        }
    }
}
