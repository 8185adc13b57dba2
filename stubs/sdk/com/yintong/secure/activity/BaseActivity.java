// Stand-in for the LianLian pay SDK's screen host (pay main, intro and failure screens): the pay service is not here, so it only shows that nothing was paid, with the failure message it was given.
package com.yintong.secure.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String message = getIntent().getStringExtra("PAY_RESULT_RETMSG");
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(TextUtils.isEmpty(message) ? "支付服务不可用，未支付" : message);
        setContentView(text);
    }
}
