package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.ad.newad.ThirdAdConfigInfo;
import com.jalvorix.mobao.android305.model.advertisement.AdShowConfigModel;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;

import java.io.IOException;
import java.util.Map;

/**
 * Stores the server's third-party ad config through AdShowConfigModel, where the ad strategies
 * read it (the launcher's at its next start). On any error the stored config is kept.
 */
public final class ThirdAdConfigCallback implements ResultCallback2<ThirdAdConfigInfo> {

    @Override
    public void onSuccess(ThirdAdConfigInfo info) throws IOException {
        if (info == null) {
            return;
        }
        // 开关：thirdParty 为广点通；display 为启动页广点通
        AdShowConfigModel.setShowThirdLauncherGdtAd(info.isDisplay());
        AdShowConfigModel.setShowThirdLauncherBaiduAd(info.isBaiduLauncherAdDisplay());
        AdShowConfigModel.setShowThirdLauncherWiNaAd(info.isWinaLauncherAdDisplay());
        AdShowConfigModel.setShowThirdScreenOnGdtAd(info.isThirdPartyScreenOnAdDisplay());
        AdShowConfigModel.setShowThirdScreenOnBaiduAd(info.isBaiduScreenOnAdDisplay());
        AdShowConfigModel.setShowThirdScreenOnWinaAd(info.isWinaScreenOnAdDisplay());
        AdShowConfigModel.setShowThirdAppWallGdtAd(info.isThirdPartyAppWallAdDisplay());
        AdShowConfigModel.setShowThirdAppWallBaiduAd(info.isBaiduAppWallAdDisplay());
        AdShowConfigModel.setShowFirendCircleBaiduNativeAd(info.isFriendCircleBaiduNativeAdDisplay());
        AdShowConfigModel.setShowIMHallBaiduBannerAd(info.isFriendHallBaiduBannnerDisplay());
        AdShowConfigModel.setShowLantavoTVBaiduBannerAd(info.isZcodgTVBaiduBannerDisplay());
        AdShowConfigModel.setShowNewMarketBaiduNativeAd(info.isNewMarketBaiduNativeAdDisplay());
        // 比例与个数
        AdShowConfigModel.setScreenOnSplashAdProportion(info.getScreenOnSplashAdProportion());
        AdShowConfigModel.setScreenOnBaiduSplashAdProportion(info.getScreenOnBaiduSplashAdProportion());
        AdShowConfigModel.setScreenOnWinaSplashAdProportion(info.getScreenOnWinaSplashAdProportion());
        AdShowConfigModel.setScreenOnBaiduInterstitialAdProportion(info.getScreenOnBaiduInterstitialAdProportion());
        AdShowConfigModel.setLauncherBaiduSplashAdProportion(info.getLauncherBaiduSplashAdProportion());
        AdShowConfigModel.setLauncherWinaSplashAdProportion(info.getLauncherWinaSplashAdProportion());
        AdShowConfigModel.setShowThirdAppWallGdtAdNumber(info.getAppWallGdtNativeAdNumber());
        AdShowConfigModel.setShowThirdAppWallBaiduAdNumber(info.getAppWallBaiduNativeAdNumber());
        // 各 Tab 的权重，FindAppTabStrategy 按 tab id 读取
        if (info.getTabProportion() != null) {
            for (Object entry : info.getTabProportion().entrySet()) {
                Map.Entry tab = (Map.Entry) entry;
                AppConfigUtil.putDouble(BaseApplication.getContext(), "TAB_SHOW_STRATEGY_CONFIG",
                        String.valueOf(tab.getKey()), Double.parseDouble(String.valueOf(tab.getValue())));
            }
        }
    }

    @Override
    public void onServerException(ServerException e) {
    }

    @Override
    public void onConnectionException(ConnectionException e) {
    }

    @Override
    public void onClientException(ClientException e) {
    }

    @Override
    public void onOtherException(OtherException e) {
    }
}
