/*
 * Handles the share-text response from ShareActivityManager.fetchShareTexts. Failures are only
 * logged. A success stores the whole result as JSON under configure/SHARE_TEXT, where
 * loadShareTexts and getShareUrl read it. It then records each entity's image flag and image URL
 * in ShareChannelConfig, using the entity's type as the channel string.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.ShareTextEntity;
import com.jalvorix.mobao.android305.entity.ShareTextEntityInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;

import java.io.IOException;
import java.util.List;

final class ShareTextCallback implements ResultCallback2 {

    @Override
    public void onConnectionException(ConnectionException e) {
        DebugLog.logDebug("链接失败");
    }

    @Override
    public void onClientException(ClientException e) {
        DebugLog.logDebug("客户端有问题");
    }

    @Override
    public void onServerException(ServerException e) {
        DebugLog.logDebug("服务器有问题");
    }

    @Override
    public void onOtherException(OtherException e) {
        DebugLog.logDebug("其他问题");
    }

    @Override
    public void onSuccess(Object result) throws IOException {
        handleSuccess((ShareTextEntityInfo) result);
    }

    public void handleSuccess(ShareTextEntityInfo result) {
        // Starts empty, so a failed, null or empty serialisation skips the write below and the
        // previously stored SHARE_TEXT is kept.
        String shareTexts = "";
        try {
            shareTexts = JsonUtil.toJson(result);
        } catch (Exception e) {

            e.printStackTrace();
        }
        if (shareTexts != null && !shareTexts.isEmpty()) {
            AppConfigUtil.putString(BaseApplication.getContext(), "configure", "SHARE_TEXT", shareTexts);
        }
        if (result != null) {
            List<ShareTextEntity> entities = result.getResults();
            if (entities != null && !entities.isEmpty()) {
                for (ShareTextEntity entity : entities) {
                    // The type becomes the channel string in ShareChannelConfig keys; type 2 gives
                    // SHARE_IMAGE2 and SHAR_URL2.
                    String shareType = "" + entity.getType();
                    // Image sharing is on only when the flag equals IMAGE_SHARE_OPEN; any other
                    // value turns it off for that channel.
                    boolean showImage = entity.getIsImgShared() == ShareTextEntity.IMAGE_SHARE_OPEN;
                    ShareChannelConfig.setShareImageEnabled(showImage, shareType);
                    String shareUrl = entity.getImgurl();
                    // saveShareUrl skips a null or empty URL, so the channel's earlier URL
                    // survives.
                    ShareChannelConfig.saveShareUrl(shareUrl, shareType);
                    LogUtil.debug("shareChannelTest", "shareType==" + entity.getType() + "::shareImageUrl==" + shareUrl +
                            "::shareImageOpen==" + entity.getIsImgShared());
                }
            }
        }
    }
}
