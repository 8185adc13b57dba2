/*
 * Carries one feed response on top of StatusInfo's fields: photo posts, official article items and
 * the current user's nickname.
 */
package com.jalvorix.zchat.entity.friendcircle;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class ZChatFriendCircleInfo extends StatusInfo {
	/**
	 * Both lists hold ZChatBaseFriendCircle subclasses, so they can be merged and sorted by time
	 * together.
	 */
	private List<ZChatFriendCircle> friendCircle;// 朋友圈信息集合
	private String nickname;// 当前User昵称
	private List<ZChatSpectacular> officialAc;// 官方活动集合

	public List<ZChatFriendCircle> getFriendCircle() {
		return friendCircle;
	}

	public String getNickname() {
		return nickname;
	}

	public List<ZChatSpectacular> getOfficialAc() {
		return officialAc;
	}

	public void setFriendCircle(List<ZChatFriendCircle> friendCircle) {
		this.friendCircle = friendCircle;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOfficialAc(List<ZChatSpectacular> officialAc) {
		this.officialAc = officialAc;
	}
}
