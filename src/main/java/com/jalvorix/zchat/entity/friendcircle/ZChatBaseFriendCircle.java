/*
 * Common base for feed items of different kinds, giving them one time order and one identity so a
 * mixed list can be sorted and compared together. Subclasses fill newsId and baseUpdateTime from
 * their own setters; compareTo reads only the time, equals and hashCode only the id.
 */
package com.jalvorix.zchat.entity.friendcircle;

import cn.ab.xz.util.DateUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ZChatBaseFriendCircle implements Serializable,
		Comparable<ZChatBaseFriendCircle> {

	public int bFlowerCount;
	public String baseUpdateTime;
	public int bZanCount;
	private List<ZChatFriendCircleComment> comments;
	public String newsId;

	/**
	 * Newer first: both times are parsed to milliseconds and compared in reverse. If either parse
	 * throws or yields null, the caught exception leaves the result at 0.
	 */
	@Override
	public int compareTo(ZChatBaseFriendCircle another) {

		// 时间新的排在前面
		int order = 0;
		try {
			Date current = DateUtil.parseDateTimeMillis(this.baseUpdateTime);
			Date last = DateUtil.parseDateTimeMillis(another.baseUpdateTime);
			order = Long.compare(last.getTime(), current.getTime());
		} catch (Exception e) {
		}
		return order;
	}

	/**
	 * Because of the getClass check, instances of different subclasses are never equal even with
	 * the same id; two items whose newsId is null are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		ZChatBaseFriendCircle that = (ZChatBaseFriendCircle) o;

		return newsId != null ? newsId.equals(that.newsId)
				: that.newsId == null;

	}

	public List<ZChatFriendCircleComment> getComments() {
		return comments;
	}

	@Override
	public int hashCode() {
		return newsId != null ? newsId.hashCode() : 0;
	}

	public void setComments(List<ZChatFriendCircleComment> comments) {
		this.comments = comments;
	}
}
