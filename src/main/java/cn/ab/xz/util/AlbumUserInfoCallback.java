/*
 * Fills the album activity's friend object with profile data fetched from the server, then redraws
 * the album list. The fields are copied onto the existing friend object rather than the object
 * being replaced. That keeps the same reference that AlbumListCallback places at index 0 of the
 * photo list. The start and failure events do nothing, so a failed lookup leaves the friend's
 * earlier values in place.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.entity.ZChatUserInfo;
import com.jalvorix.zchat.presenter.activity.ZChatAlbumActivity;

public class AlbumUserInfoCallback implements FriendApi.UserInfoCallback {

    final ZChatAlbumActivity activity;

    public AlbumUserInfoCallback(ZChatAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ResponseException e) {
    }

    /**
     * Assumes that result.getFriendInfo() is not null. It also assumes the album adapter has
     * already been created by AlbumListCallback.showAlbum, since it calls notifyDataSetChanged on
     * it directly.
     */
    public void showUserInfo(ZChatUserInfo result) {
        ZChatFriend resultFriend = result.getFriendInfo();
        ZChatAlbumActivity.getFriend(activity).setHeadimageurl(resultFriend.getHeadimageurl());
        ZChatAlbumActivity.getFriend(activity).setUserid(resultFriend.getUserid());
        ZChatAlbumActivity.getFriend(activity).setNickname(resultFriend.getNickname());
        ZChatAlbumActivity.getFriend(activity).setArea(resultFriend.getArea());
        ZChatAlbumActivity.getFriend(activity).setFanscount(resultFriend.getFanscount());
        ZChatAlbumActivity.getFriend(activity).setArea(resultFriend.getArea());
        ZChatAlbumActivity.getFriend(activity).setBirthday(resultFriend.getBirthday());
        ZChatAlbumActivity.getFriend(activity).setHobby(resultFriend.getHobby());
        ZChatAlbumActivity.getFriend(activity).setIntroduction(resultFriend.getIntroduction());
        ZChatAlbumActivity.getFriend(activity).setUsername(resultFriend.getUsername());
        ZChatAlbumActivity.getFriend(activity).setProfession(resultFriend.getProfession());
        ZChatAlbumActivity.getFriend(activity).setSex(resultFriend.getSex());
        // Notifying the adapter redraws the row that is bound to the friend object with its new
        // field values.
        ZChatAlbumActivity.getAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ZChatUserInfo userInfo) {
        this.showUserInfo(userInfo);
    }

}
