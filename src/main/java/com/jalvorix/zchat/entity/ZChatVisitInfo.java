package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;

/**
 * 记录访问返回结果
 */
public class ZChatVisitInfo extends StatusInfo {
}
