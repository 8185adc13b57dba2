package com.jalvorix.zchat.entity.friendcircle;

import com.jalvorix.network.bean.StatusInfo;

/**
 * 发表评论返回结果
 */
public class ZChatFriendCircleSendCommentInfo extends StatusInfo {
}
