package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;
import java.util.List;

/**
 * 访客列表返回结果
 */
public class ZChatVisitorsInfo extends StatusInfo {
	private List<ZChatVisitor> visitors;

	public List<ZChatVisitor> getVisitors() {
		return visitors;
	}

	public void setVisitors(List<ZChatVisitor> visitors) {
		this.visitors = visitors;
	}
}
