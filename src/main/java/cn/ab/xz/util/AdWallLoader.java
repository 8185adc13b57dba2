/*
 * Builds an interstitial ad for the given activity with an EmptyAdListener and sets its timeout to
 * twice AdShowConfigModel's app-wall number, so a number of 3 gives 6.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.model.advertisement.AdShowConfigModel;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AdWallLoader extends ObservableHub {
  public static List<NativeAd> adList = new ArrayList<NativeAd>();

  public static void loadAdWall(BaseActivity activity) {
    InterstitialAd interstitialAd = new InterstitialAd(activity, "YOUR_GDT_APP_ID", "YOUR_GDT_POSITION_ID", new EmptyAdListener());
    interstitialAd.setTimeout(AdShowConfigModel.getShowThirdAppWallGdtAdNumber() * 2);
  }
}
