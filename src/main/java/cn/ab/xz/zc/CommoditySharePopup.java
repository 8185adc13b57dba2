/*
 * A share sheet for the commodity detail page that adds nothing to BaseSharePopup; the activity
 * and share info go straight to its constructor.
 */
package cn.ab.xz.zc;

import android.app.Activity;

import com.jalvorix.mobao.android305.entity.newmall.CommodityShareInfo;

/**
 * The commodity detail's share sheet, from BaseActivity.buildShareParams.
 */
public class CommoditySharePopup extends BaseSharePopup {

    public CommoditySharePopup(Activity activity, CommodityShareInfo shareInfo) {
        super(activity, shareInfo);
    }
}
