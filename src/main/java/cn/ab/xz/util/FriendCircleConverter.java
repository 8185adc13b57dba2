/*
 * Copies the shared fields of an album photo or a post reply into a new friend-circle entity, one
 * setter per field; the two overloads differ only in which fields their source offers.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.entity.ZChatPhoto;
import com.jalvorix.zchat.entity.ZChatPostReply;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircle;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleComment;

import java.util.ArrayList;

/**
 * Builds the friend-circle item shown by ZChatFriendCircleItemActivity from an album photo or a
 * fetched post. The comment list is never null, so comment events can be added to it.
 */
public class FriendCircleConverter {

    public static ZChatFriendCircle convert(ZChatPhoto photo) {
        ZChatFriendCircle circle = new ZChatFriendCircle();
        circle.setPhotoid(photo.getPhotoid());
        circle.setUploadtime(photo.getUploadtime());
        circle.setUrl(photo.getUrl());
        circle.setUserid(photo.getUserid());
        circle.setPhotodescription(photo.getPhotodescription());
        circle.setFlowercount(photo.getFlowercount());
        circle.setZancount(photo.getZancount());
        circle.setIsflower(photo.isIsflower());
        circle.setIszan(photo.isIszan());
        circle.setIsboth(photo.getIsboth());
        // Without a user, the nickname and head image stay unset instead of failing on a null
        // user.
        if (photo.getUser() != null) {
            circle.setNickname(photo.getUser().getNickName());
            circle.setHeadimageurl(photo.getUser().getHeaderIconUrl());
        }
        // Always a new empty list, since a photo brings no comments of its own.
        circle.setComments(new ArrayList<ZChatFriendCircleComment>());
        return circle;
    }

    public static ZChatFriendCircle convert(ZChatPostReply reply) {
        ZChatFriendCircle circle = new ZChatFriendCircle();
        circle.setPhotoid(reply.getPhotoid());
        circle.setUploadtime(reply.getUploadtime());
        circle.setUrl(reply.getUrl());
        circle.setUserid(reply.getUserid());
        circle.setPhotodescription(reply.getPhotodescription());
        circle.setFlowercount(reply.getFlowercount());
        circle.setZancount(reply.getZancount());
        // Unlike the photo form, this copies no flower or isboth flag; those keep whatever a new
        // entity starts with.
        circle.setIszan(reply.isIszan());
        circle.setNickname(reply.getNickname());
        circle.setHeadimageurl(reply.getHeadimageurl());
        // Uses the reply's comments when it has them and falls back to an empty list, so callers
        // never get null.
        circle.setComments(reply.getComments() != null ? reply.getComments()
                : new ArrayList<ZChatFriendCircleComment>());
        return circle;
    }
}
