/*
 * Click handler on the exchange screen that opens MarketActivity2 with a plain intent, leaving the
 * exchange activity running beneath it.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.view.View;

import com.jalvorix.mobao.android305.presenter.activity.ExchangeBaseActivity;
import com.jalvorix.mobao.android305.presenter.activity.mall.MarketActivity2;

public class MarketOpenListener implements View.OnClickListener {

    final ExchangeBaseActivity activity;

    public MarketOpenListener(ExchangeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MarketActivity2.class);
        activity.startActivity(intent);
    }
}
