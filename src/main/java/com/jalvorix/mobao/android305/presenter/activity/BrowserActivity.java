/*
 * Web view screen with an address bar: the header is hidden, and the go button loads whatever URL
 * the user typed into the page's web view. newIntent builds the launch intent by appending the
 * user id and device id to the start URL, then packing the title and URL into a bundle under
 * "WebviewBundelName".
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.ab.xz.util.DeviceInfoUtil;
import cn.ab.xz.util.UrlUtil;
import cn.ab.xz.util.ClickBinder;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class BrowserActivity extends RefreshWebViewActivity {
  private EditText urlEditText;
  private View     goButton;

  @Override
  public int getLayoutResId() {
    return R.layout.activity_browser;
  }

  @Override
  public void onClick(View view) {
    // Only the go button is handled here; header clicks go to the base onClick.
    if (view == goButton) {
      String url = urlEditText.getText().toString().trim();
      // The input is trimmed. Blank input is ignored, and any other text is loaded as typed, with
      // no scheme added.
      if (!TextUtils.isEmpty(url)) {
        webView.loadUrl(url);
      }
    } else {
      super.onClick(view);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHeaderVisible(false);
    this.urlEditText = (EditText) findViewById(R.id.url_edit);
    this.goButton = findViewById(R.id.go_to);
    ClickBinder.bind(this, new View[]{this.goButton});
  }

  public static Intent newIntent(Context context, String url, String title) {
    Map<String, String> params = new LinkedHashMap<String, String>();
    params.put("userId", UserSecretInfoUtil.getUserId());
    params.put("deviceId", DeviceInfoUtil.getDeviceId(BaseApplication
                                                                      .getContext()));
    String finalUrl = UrlUtil.appendParams(url, params);
    Bundle b = new Bundle();
    b.putString("WEB_VIEW_TITLE", title);
    b.putString("WEB_VIEW_LOAD_URL", finalUrl);
    Intent intent_web = new Intent(context, BrowserActivity.class);
    // DuoBaoWebViewActivity reads its bundle from this same extra key.
    intent_web.putExtra("WebviewBundelName", b);
    return intent_web;
  }
}
