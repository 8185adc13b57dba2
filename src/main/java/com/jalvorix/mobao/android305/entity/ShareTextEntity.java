package com.jalvorix.mobao.android305.entity;

/**
 * One share text from the server for a share channel (type): the text, the ids reported back after
 * sharing, and whether an image (imgurl) goes with it.
 */
public class ShareTextEntity {
    public static final int IMAGE_SHARE_OPEN = 1;

    private int id;
    private int type;
    private int groupId;
    private String text;
    private int isImgShared;
    private String imgurl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIsImgShared() {
        return isImgShared;
    }

    public void setIsImgShared(int isImgShared) {
        this.isImgShared = isImgShared;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
