package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;

/**
 * 兑换下单返回结果
 */
public class ZChatMarkerAddOrderInfo extends StatusInfo {
}
