/*
 * Copies a friend-circle post's photo fields into a new ZChatPhoto and nests a ZChatPhoto.User
 * built from the post's author fields, so the viewer gets one self-contained photo.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.entity.ZChatPhoto;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircle;

/**
 * The album photo behind a friend-circle post, for the photo viewer.
 */
public class PhotoConverter {

    public static ZChatPhoto fromFriendCircle(ZChatFriendCircle circle) {
        ZChatPhoto photo = new ZChatPhoto();
        photo.setPhotoid(circle.getPhotoid());
        photo.setUploadtime(circle.getUploadtime());
        photo.setUrl(circle.getUrl());
        photo.setUserid(circle.getUserid());
        photo.setPhotodescription(circle.getPhotodescription());
        photo.setFlowercount(circle.getFlowercount());
        photo.setZancount(circle.getZancount());
        photo.setIsflower(circle.isIsflower());
        photo.setIszan(circle.isIszan());
        photo.setIsboth(circle.getIsboth());
        // The author's user id and isboth go on both the photo and its User; nickname and head
        // image exist only on the User.
        ZChatPhoto.User user = new ZChatPhoto.User();
        user.setUserId(circle.getUserid());
        user.setNickName(circle.getNickname());
        user.setHeaderIconUrl(circle.getHeadimageurl());
        user.setIsboth(circle.getIsboth());
        photo.setUser(user);
        return photo;
    }
}
