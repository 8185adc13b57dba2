/*
 * Shows a two-pane category browser: the left list holds top-level categories, and the right list
 * shows, for the selected category, its child categories together with content columns from that
 * category's tab. Child items are cached in a SparseArray keyed by category id, and columns in a
 * HashMap keyed by tab id; each cache is filled by its own request. Every load path ends in
 * refreshSubList, which reads both caches for whichever category the adapter reports as selected,
 * so responses can arrive in any order.
 */
package com.jalvorix.mobao.android305.presenter.activity.mall;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;

import cn.ab.xz.zc.CategoryAdapter;
import cn.ab.xz.util.ContentCallback;
import cn.ab.xz.zc.HomeApi;
import cn.ab.xz.zc.JsonResponseCallback;
import cn.ab.xz.zc.MallApi;
import cn.ab.xz.zc.SubCategoryAdapter;
import cn.ab.xz.util.ViewUtils;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.MallCatagory;
import com.jalvorix.mobao.android305.entity.MallCatagoryInfo;
import com.jalvorix.mobao.android305.entity.MallCatagoryTwoItem;
import com.jalvorix.mobao.android305.entity.home.Column;
import com.jalvorix.mobao.android305.entity.home.HomePageContentInfo;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.network.exception.ResponseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallCatagoryActivity extends BaseActivity implements CategoryAdapter.OnCategorySelectedListener {
    private ListView listView;
    private CategoryAdapter categoryAdapter;
    private ListView subListView;
    private SubCategoryAdapter subAdapter;
    private View searchButton;

    /**
     * Created on first use, so a null map simply means nothing is cached yet; the same holds for
     * the column map below.
     */
    private SparseArray<List<MallCatagoryTwoItem>> childItemsByCatId;
    private Map<String, List<Column>> columnsByTabId;

    public static Intent newIntent(Context activity) {
        return new Intent(activity, MallCatagoryActivity.class);
    }

    @Override
    protected void initView() {
        setBackVisible(true);
        searchButton = findViewById(R.id.search);
        listView = (ListView) findViewById(R.id.list);
        categoryAdapter = new CategoryAdapter(this);
        categoryAdapter.setOnCategorySelectedListener(this);
        listView.setAdapter(categoryAdapter);

        subListView = (ListView) findViewById(R.id.list_two);
        subAdapter = new SubCategoryAdapter(this);
        subListView.setAdapter(subAdapter);
        ViewUtils.setOnClickListener(this, searchButton);
        // A null category requests the top-level list.
        loadCategoryData(null);
    }

    private void cacheChildItems(MallCatagory mallCatagory, List<MallCatagory> catagories) {
        if (mallCatagory == null) {
            return;
        }

        if (childItemsByCatId == null) {
            childItemsByCatId = new SparseArray<List<MallCatagoryTwoItem>>();
        }
        // A null mapping result is stored as it is; getChildItems then reports the category as
        // uncached, so it is requested again.
        List<MallCatagoryTwoItem> items = MallCatagoryTwoItem.map(catagories);
        childItemsByCatId.put(mallCatagory.getCatId(), items);
    }

    private List<MallCatagoryTwoItem> getChildItems(MallCatagory mallCatagory) {
        if (mallCatagory == null || childItemsByCatId == null) {
            return null;
        }
        return childItemsByCatId.get(mallCatagory.getCatId());
    }

    private void loadCategoryData(final MallCatagory catagory) {
        // A category that is already cached is only re-rendered; no request is sent.
        if (catagory != null && getChildItems(catagory) != null) {
            refreshSubList();
            return;
        }
        showLoading(true);
        // The parent id is sent as a string, or null for the top level.
        MallApi.getCategories(catagory == null ? null : String.valueOf(catagory.getCatId()),
                new JsonResponseCallback<MallCatagoryInfo>(this, MallCatagoryInfo.class, true, true) {
            @Override
            public void onSuccess(boolean isCache, MallCatagoryInfo info) {
                super.onSuccess(isCache, info);
                showLoading(false);
                MallCatagoryInfo.Result result = info.getResult();
                if (result != null) {
                    // The top-level response also carries the children of its first category; they
                    // are cached under that category, and its columns are requested.
                    if (catagory == null) {
                        List<MallCatagory> catagories = result.getCategoryArray();
                        categoryAdapter.setDatas(catagories);
                        if (catagories != null && !catagories.isEmpty()) {
                            cacheChildItems(catagories.get(0), result.getFirstChildArray());
                            loadColumnData(catagories.get(0));
                        }
                    } else {
                        cacheChildItems(catagory, result.getCategoryArray());
                    }
                    refreshSubList();
                }
            }

            @Override
            public void onFailure(ResponseException exp) {
                super.onFailure(exp);
                showLoading(false);
            }
        });
    }

    private void cacheColumns(MallCatagory mallCatagory, List<Column> columns) {
        if (mallCatagory == null) {
            return;
        }

        if (columnsByTabId == null) {
            columnsByTabId = new HashMap<>();
        }
        // A category with no tab id never reaches this point, because loadColumnData returns
        // first.
        columnsByTabId.put(mallCatagory.getTabId(), columns);
    }

    private List<Column> getColumns(MallCatagory mallCatagory) {
        if (mallCatagory == null || columnsByTabId == null) {
            return null;
        }

        return columnsByTabId.get(mallCatagory.getTabId());
    }

    private void loadColumnData(final MallCatagory catagory) {
        // Categories without a tab id never get columns, so refreshSubList passes null columns for
        // them.
        if (catagory == null || TextUtils.isEmpty(catagory.getTabId())) {
            return;
        }

        if (getColumns(catagory) != null) {
            refreshSubList();
            return;
        }

        HomeApi.getTabContent(true, catagory.getTabId(), new ContentCallback() {

            @Override
            public void onContentLoaded(Object data, boolean closeLoadingDlg) {
                handleContent((HomePageContentInfo) data, closeLoadingDlg);
            }

            @Override
            public void onFinish() {

            }

            public void handleContent(HomePageContentInfo info, boolean closeLoadingDlg) {
                // The filtered mall content is cached; a null result becomes an empty list, which
                // still marks the tab as cached, so it is not fetched again.
                List<Column> filtered = Column.filter(info.getMallcontent(), 16);
                if (filtered == null) {
                    filtered = new ArrayList<>();
                }
                cacheColumns(catagory, filtered);
                refreshSubList();
            }

            // A failed request caches nothing, so the next selection of this category asks again.
            @Override
            public void onFailure(ResponseException exp) {

            }
        });
    }

    /**
     * Does nothing when no category is selected; otherwise either argument may be null when its
     * cache has no entry.
     */
    private void refreshSubList() {
        MallCatagory mallCatagory = categoryAdapter.getSelectedCategory();
        if (mallCatagory != null) {
            subAdapter.setData(getColumns(mallCatagory), getChildItems(mallCatagory));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mall_catagory;
    }

    @Override
    public void onClick(View v) {
        // Only the search button is handled here; other clicks go to the base class.
        if (v == searchButton) {
            startActivity(new Intent(this, SearchActivity.class));
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onCategorySelected(MallCatagory category) {
        // The two caches are checked independently, so selecting a category sends zero, one or two
        // requests.
        loadCategoryData(category);
        loadColumnData(category);
    }
}
