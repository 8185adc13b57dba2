package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;

/**
 * 礼物兑换说明返回结果
 */
public class ZChatGiftExchangeMsgInfo extends StatusInfo {
}
