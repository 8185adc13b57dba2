package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;

/**
 * 修改个人资料返回结果
 */
public class ZChatUpdateInfo extends StatusInfo {
}
