/*
 * Extends StatusInfo with the operation type returned and a flag for whether it succeeded.
 * operSuccess reads false until it is set.
 */
package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;

/**
 * 
 * 类描述:关注，取消关注，屏蔽返回结果
 *
 */
public class ZChatFollowOperationsInfo extends StatusInfo{
	private int opType;
	private boolean operSuccess;
	public int getOpType() {
		return opType;
	}
	public boolean isOperSuccess() {
		return operSuccess;
	}
	public void setOpType(int opType) {
		this.opType = opType;
	}
	public void setOperSuccess(boolean operSuccess) {
		this.operSuccess = operSuccess;
	}
}
