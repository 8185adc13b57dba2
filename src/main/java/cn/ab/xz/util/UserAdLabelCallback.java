/*
 * Handles the user ad-label response. On success the tag is saved into AdShowConfigModel and an
 * optional listener is told. Every failure kind is ignored, so the listener is not called and the
 * stored label is not changed.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.ad.newad.UserAdLabelInfo;
import com.jalvorix.mobao.android305.model.advertisement.AdShowConfigModel;
import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;

import java.io.IOException;

final class UserAdLabelCallback implements ResultCallback2<UserAdLabelInfo> {

    final UserAdLabelModel.LabelListener listener;

    UserAdLabelCallback(UserAdLabelModel.LabelListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConnectionException(ConnectionException e) {
    }



    @Override
    public void onSuccess(UserAdLabelInfo result) throws IOException {
        onLabelLoaded(result);
    }

    @Override
    public void onServerException(ServerException e) {
    }



    @Override
    public void onClientException(ClientException e) {
    }

    @Override
    public void onOtherException(OtherException e) {
    }

    public void onLabelLoaded(UserAdLabelInfo userAdLabelInfo) {
        // 保存用户标签信息
        AdShowConfigModel.setZUserLabel(userAdLabelInfo.getTag());
        // The listener may be null; when present, it is told only after the tag has been stored.
        if (listener != null){
            listener.onSuccess();
        }


    }
}
