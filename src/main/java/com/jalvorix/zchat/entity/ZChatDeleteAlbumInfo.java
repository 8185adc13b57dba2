package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;

/**
 * 删除相册照片返回结果
 */
public class ZChatDeleteAlbumInfo extends StatusInfo {
}
