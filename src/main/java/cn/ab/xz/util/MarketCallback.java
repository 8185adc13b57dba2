/*
 * Holds a reference to the market activity and implements UserApiMarker without adding any
 * methods.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.mall.MarketActivity2;

public class MarketCallback implements UserApiMarker {

	final MarketActivity2 activity;
	public MarketCallback(MarketActivity2 activity) {
		this.activity = activity;
	}

}
