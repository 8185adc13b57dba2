/*
 * Reads an account id and a title from the starting intent, shows the title in the header and asks
 * SpectacularModel for that account's articles. Each successful response replaces the articles
 * list, sorts it in reverse of SpectacularInfoEntity's natural order and refills the adapter with
 * one row per article. List and adapter indices therefore match, and a tap maps its position back
 * to an article and opens the article's content URL in RefreshWebViewActivity.
 */
package com.jalvorix.mobao.android305.presenter.activity.spectacular;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.ab.xz.zc.JsonResponseCallback;
import cn.ab.xz.zc.SpectacularModel;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.spectacular.SpectacularEntity;
import com.jalvorix.mobao.android305.entity.spectacular.SpectacularInfoEntity;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.network.exception.ResponseException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The articles of one public account, newest first; a tap opens the article page.
 */
public class SpectacularActivity extends BaseActivity {
    /**
     * These are intent extra keys; this screen reads only ACCOUNTID, plus the literal TITLE extra.
     */
    public static final String ACCOUNTID = "SPECTACULAR_ACTIVITY_ACCOUNT_ID";
    public static final String ACCOUNT_NAME = "SPECTACULAR_ACTIVITY_USER_NAME";
    public static final String REDDOT_NUMBER = "REDDOT_NUMBER";
    public static final String PORTRAIT = "PORTRAIT";
    public static final String DESC = "DESC";

    private final List<SpectacularInfoEntity> articles = new ArrayList<SpectacularInfoEntity>();
    private ArrayAdapter<String> adapter;
    private TextView noArticleView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_spectacular;
    }

    @Override
    protected void initView() {
        setHeaderVisible(true);
        setBackButtonVisible(true);
        setSettingButtonVisible(false);
        Intent intent = getIntent();
        String title = intent.getStringExtra("TITLE");
        // A missing title extra shows as an empty header instead of null.
        setHeaderTitle(title == null ? "" : title);

        noArticleView = (TextView) findViewById(R.id.spectacular_no_article_textView);
        PullToRefreshListView pullListView = (PullToRefreshListView) findViewById(R.id.spectacular_content_listView);
        ListView listView = pullListView.getRefreshableView();
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list can carry header views, so the raw position is shifted
                // by their count. A tap on a header or past the last article gives an index out of
                // range, and the bounds check ignores it.
                int index = position - ((ListView) parent).getHeaderViewsCount();
                if (index >= 0 && index < articles.size()) {
                    SpectacularInfoEntity article = articles.get(index);
                    startActivity(RefreshWebViewActivity.newIntent(SpectacularActivity.this,
                            article.getArticlecontenturl(), article.getArticletitle()));
                }
            }
        });

        SpectacularModel.loadArticles(intent.getStringExtra(ACCOUNTID),
                new JsonResponseCallback<SpectacularEntity>(this, SpectacularEntity.class, true, true) {
                    @Override
                    public void onSuccess(boolean isCache, SpectacularEntity data) {
                        // Clearing first makes every successful response replace the list instead
                        // of appending to it, so repeated success calls never duplicate rows.
                        articles.clear();
                        if (data != null && data.getDetails() != null) {
                            articles.addAll(data.getDetails());
                            // The list is sorted before the adapter is filled, because the click
                            // handler assumes adapter row i is articles.get(i).
                            Collections.sort(articles, Collections.reverseOrder());
                        }
                        adapter.clear();
                        for (SpectacularInfoEntity article : articles) {
                            // Each row shows the title and the publish time on two lines.
                            adapter.add(article.getArticletitle() + "\n" + article.getPublishtime());
                        }
                        // The no-article text shows only when the response left the list empty.
                        noArticleView.setVisibility(articles.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(ResponseException e) {
                        // On failure, articles already shown stay in place, and the empty text
                        // appears only if there are none.
                        noArticleView.setVisibility(articles.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
