/*
 * Base for search screens: it hides the standard header, inserts a search header into the layout,
 * and routes the back, clear and search buttons to onClick. Back finishes the screen and clear
 * empties the text field, while a search click gets only the base handling here.
 */
package com.jalvorix.mobao.android305.presenter.activity.mall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;

public abstract class SearchBaseActivity extends BaseActivity {
    protected View searchButton;
    private View searchHeader;
    protected EditText searchEdit;
    protected View cleanButton;
    protected View backButton;

    @Override
    protected void initView() {
        setHeaderVisible(false);
        searchHeader = View.inflate(this, R.layout.search_header, null);
        addHeaderView(searchHeader);
        searchHeader.setBackgroundColor(getResources().getColor(R.color.red_3));
        // These lookups find the header's views only because the header was added to the layout
        // just above.
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchButton = findViewById(R.id.search);
        backButton = findViewById(R.id.left);
        cleanButton = findViewById(R.id.clean_up);
        cleanButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * The header is inserted at child index 1 of the layout root, contentView.
     */
    protected void addHeaderView(View headerView) {
        ((ViewGroup) contentView).addView(searchHeader, 1);
    }

    public void setSearchButtonVisible(boolean visible) {
        if (visible) {
            searchButton.setVisibility(View.VISIBLE);
        } else {
            searchButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v == backButton) {
            finish();
        } else if (v == cleanButton) {
            searchEdit.setText("");
        }

    }
}
