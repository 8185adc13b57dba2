/*
 * Answer entity adding album, a list of ZChatPhoto, to the status inherited from StatusInfo.
 */
package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;
import java.util.List;

/**
 * 相册返回结果
 */
public class ZChatAlbumInfo extends StatusInfo {
	private List<ZChatPhoto> album;

	public List<ZChatPhoto> getAlbum() {
		return album;
	}

	public void setAlbum(List<ZChatPhoto> album) {
		this.album = album;
	}
}
