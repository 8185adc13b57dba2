/*
 * Shows a two-column pull-to-refresh grid of ranked friends for one ranking tab, chosen by the
 * position passed to newInstance. A row of radio filters built in setupFilters, together with that
 * position, decides the request type sent to FriendApi. RankingLoadCallback fills the list and
 * adapter from each reply, and RankingRefreshListener reloads or pages. RankingItemClickListener
 * opens a profile, and onActivityResult writes the fan count it returns back into the list. These
 * helper classes read and write the package-private fields directly, so those fields are the state
 * they share.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.presenter.activity.ZChatHomepageActivity;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import com.jalvorix.mobao.android305.utils.Misc;

public class RankingFragment extends BaseFragment2 {

    private static final String TAG = RankingFragment.class.getSimpleName();
    private View filterRoot;
    private RadioGroup filterGroup;

    PullToRefreshGridView gridView;
    FriendHallAdapter adapter;

    /**
     * True when the next reply should replace the list and false when it should be appended.
     * RankingRefreshListener sets it before each load.
     */
    boolean refreshing = true;
    /**
     * Checked before paging; while it is false, pull-up shows the end-of-list labels instead of
     * loading.
     */
    boolean hasMore;
    List<ZChatFriend> list;
    /**
     * Index of the last tapped grid item, which onActivityResult uses to find the entry to update.
     */
    int clickedPosition;
    int pageIndex = 0;
    /**
     * Reference time handed to each opened profile. Each successful reply replaces it with the
     * server time.
     */
    Date nowDate = new Date(System.currentTimeMillis());
    /**
     * Request code for the profile screen; onActivityResult only acts on results that carry it.
     */
    int requestCode = 1103;
    private int position;


    private void loadInitialData() {
        // For the first three tabs the first filter is checked before loading, so getType has a
        // selection to read. Tab 3 has its filter row hidden.
        if (position < 3) {
            ((RadioButton) filterGroup.getChildAt(0)).setChecked(true);
        }

        loadRankings(true, getType(), pageIndex);
    }

    /**
     * forceLoad and page pass through unchanged, and each request gets its own
     * RankingLoadCallback.
     */
    final void loadRankings(boolean forceLoad, int type, int page) {
        FriendApi.getFriendsByType(getActivity().getApplicationContext(),
                forceLoad, type, page, new RankingLoadCallback(this));
    }

    public static RankingFragment newInstance(int position) {
        RankingFragment fragment = new RankingFragment();
        fragment.position = position;
        return fragment;
    }

    /**
     * Maps the tab position and the checked radio id to a request type. Radio ids equal their
     * button index, so on tab 0 the third button gives 8 + 2 = 10. Tab 1 maps index 0 to 1, index
     * 1 to 5 and any other to 4. Tab 2 maps 0 to 2 and anything else to 7, and any other tab uses
     * 3. With nothing checked the id is -1, which gives 7 on tab 0.
     */
    final int getType() {
        int type = 1;
        int checkedId = filterGroup.getCheckedRadioButtonId();
        if (position == 0) {// 0:全部, 1:男生, 2:女生
            type = 8 + checkedId;
        } else if (position == 1) {// 0:全部, 1:男生, 2:女生
            if (checkedId == 0) {
                type = 1;
            } else if (checkedId == 1) {
                type = 5;
            } else {
                type = 4;
            }
        } else if (position == 2) {// 0:收礼最多 1:送礼最多
            if (checkedId == 0) {
                type = 2;
            } else {
                type = 7;
            }
        } else {
            type = 3;
        }
        return type;
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.zchat_ranking_fragment, null);
    }

    /**
     * Tab 3 hides the filter row and returns early, leaving the group and its listener untouched.
     * Tabs 0 and 1 get three options and any other tab gets two.
     */
    public void setupFilters(int currentMenu) {

        List<String> titles;
        if (currentMenu == 3) {
            filterRoot.setVisibility(View.GONE);
            return;
        } else if (currentMenu == 0 || currentMenu == 1) {
            titles = Arrays.asList("全部", "只看男生", "只看女生");
        } else {
            titles = Arrays.asList("收礼最多", "送礼最多");
        }

        // Removes buttons from an earlier call, so the options are not added twice.
        filterGroup.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < titles.size(); i++) {
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.zchat_item_filter, null);
            radioButton.setText(titles.get(i));
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            filterGroup.addView(radioButton, layoutParams);
            // The margins are set after addView and then applied through setLayoutParams, so the
            // 14 dp left gap takes effect.
            layoutParams.setMargins(Misc.dip2px(getActivity(), 14.0F), 0, 0, 0);
            radioButton.setLayoutParams(layoutParams);
            // Each button's id is its index, which getType relies on: ids 0, 1 and 2 are the
            // first, second and third option.
            radioButton.setId(i);

        }
        // Set after the buttons exist, so building them fires no listener. Later checks, including
        // the one in loadInitialData, start a refresh.
        filterGroup.setOnCheckedChangeListener(new FilterCheckedListener(this));
    }

    @Override
    protected void initData() {
        // Views are looked up here, so setupFilters, getType and loading all need initData to have
        // run.
        gridView = (PullToRefreshGridView) view.findViewById(R.id.ranking_pullToRefreshGridView);
        filterRoot = view.findViewById(R.id.zchat_filter_root);
        filterGroup = (RadioGroup) view.findViewById(R.id.filter_container);
        setupFilters(position);

        //设置PullToRefreshGridView参数
        gridView.getRefreshableView().setNumColumns(2);
        gridView.getLoadingLayoutProxy(true, true).setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        gridView.getLoadingLayoutProxy(true, true).setRefreshingLabel("加载中");// 刷新时
        gridView.getLoadingLayoutProxy(true, true).setReleaseLabel("松开加载数据");// 下来达到一定距离时，显示的提示

        gridView.getLoadingLayoutProxy(false, true).setPullLabel("下拉加载更多");// 刚下拉时，显示的提示
        gridView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");// 刷新时
        gridView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载数据");// 下来达到一定距离时，显示的提示
        gridView.setOnRefreshListener(new RankingRefreshListener(this));

        // Only pull-down is enabled at first; RankingRefreshListener switches to PULL_FROM_END
        // after a page request.
        gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        gridView.setOnItemClickListener(new RankingItemClickListener(this));
        loadInitialData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results from the profile screen opened with this fragment's requestCode are
        // applied.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // Any failure here, such as a missing extra, a null list or an index no longer in the
            // list, is ignored and the grid stays as it is.
            try {
                list.get(clickedPosition).setFanscount(
                        ((ZChatFriend) data.getSerializableExtra(
                                ZChatHomepageActivity.RESULT_ZCHAT_FRIEND_EXTRA_NAME)).getFanscount());
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }

}
