/*
 * Base for screens with a custom search header. initView hides the standard header, inserts the
 * inflated search_header layout as the second child of contentView, then looks up its edit box and
 * buttons and routes their clicks to onClick. Here the left button finishes, the clean-up button
 * empties the field, and the search button has no action of its own.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalvorix.mobao.android305.R;

public abstract class SearchBaseActivity extends BaseActivity {

  protected View leftButton;

  public EditText searchEdit;

  public View searchButton;

  public View cleanUpButton;

  private View headerView;

  public void setSearchButtonVisible(boolean visible) {
    if (visible) {
      searchButton.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE rather than GONE keeps the button's space in the header, so the other header
      // views do not shift.
      searchButton.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  protected void initView() {
    setHeaderVisible(false);
    headerView = View.inflate(this, R.layout.search_header, null);
    ((ViewGroup) contentView).addView(headerView, 1);
    searchEdit = (EditText) findViewById(R.id.search_edit);
    searchButton = findViewById(R.id.search);
    leftButton = findViewById(R.id.left);
    cleanUpButton = findViewById(R.id.clean_up);
    cleanUpButton.setOnClickListener(this);
    searchButton.setOnClickListener(this);
    leftButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    if (v == leftButton) {
      finish();
    } else if (v == cleanUpButton) {
      searchEdit.setText("");
    }
  }
}
