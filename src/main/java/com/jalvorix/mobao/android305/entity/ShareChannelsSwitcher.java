/*
 * Holds one on/off flag per sharing target, in two groups with different defaults. The first eight
 * flags start false, so those channels stay off unless set true. The six content flags and sendSms
 * start true, so they stay on unless set false. Each getter returns its raw field, and each setter
 * overwrites it with no checks. The groups do not match one to one: the content group has a ZChat
 * flag with no plain counterpart, and the plain group has invitation code, link and QR code flags
 * with no content counterpart.
 */
package com.jalvorix.mobao.android305.entity;

public class ShareChannelsSwitcher {
    /**
     * These eight fields take Java's default of false, so any flag that is never set reads as off.
     */
    private boolean wxFriendsChannel;
    private boolean wxFriendsCircleChannel;
    private boolean qqFriendsChannel;
    private boolean qqZoneChannel;
    private boolean weiboChannel;
    private boolean invitationCodeChannel;
    private boolean linkChannel;
    private boolean qrCodeChannel;
    
    /**
     * These initializers run at construction, so any flag that is never set keeps reading true.
     */
    private boolean contentWxFriendsChannel = true;
    private boolean contentQqFriendsChannel = true;
    private boolean contentWxFriendsCircleChannel = true;
    private boolean contentQqZoneChannel = true;
    private boolean contentWeiboChannel = true;
    private boolean contentZChatChannel = true;
    
    /**
     * Also starts true, so it stays on unless setSendSms(false) is called.
     */
    private boolean sendSms = true;
    
    /**
     * The content getters only report the stored flag. They do not combine it with the matching
     * plain channel flag.
     */
    public boolean isContentQqFriendsChannel() {
        return contentQqFriendsChannel;
    }

    public boolean isContentQqZoneChannel() {
        return contentQqZoneChannel;
    }

    public boolean isContentWeiboChannel() {
        return contentWeiboChannel;
    }

    public boolean isContentWxFriendsChannel() {
        return contentWxFriendsChannel;
    }

    public boolean isContentWxFriendsCircleChannel() {
        return contentWxFriendsCircleChannel;
    }

    public boolean isContentZChatChannel() {
        return contentZChatChannel;
    }

    public boolean isInvitationCodeChannel() {
        return invitationCodeChannel;
    }

    public boolean isLinkChannel() {
        return linkChannel;
    }

    public boolean isQqFriendsChannel() {
        return qqFriendsChannel;
    }

    public boolean isQqZoneChannel() {
        return qqZoneChannel;
    }

    public boolean isQrCodeChannel() {
        return qrCodeChannel;
    }

    public boolean isSendSms() {
        return sendSms;
    }

    public boolean isWeiboChannel() {
        return weiboChannel;
    }

    public boolean isWxFriendsChannel() {
        return wxFriendsChannel;
    }

    public boolean isWxFriendsCircleChannel() {
        return wxFriendsCircleChannel;
    }

    public void setContentQqFriendsChannel(boolean contentQqFriendsChannel) {
        this.contentQqFriendsChannel = contentQqFriendsChannel;
    }

    public void setContentQqZoneChannel(boolean contentQqZoneChannel) {
        this.contentQqZoneChannel = contentQqZoneChannel;
    }

    public void setContentWeiboChannel(boolean contentWeiboChannel) {
        this.contentWeiboChannel = contentWeiboChannel;
    }

    public void setContentWxFriendsChannel(boolean contentWxFriendsChannel) {
        this.contentWxFriendsChannel = contentWxFriendsChannel;
    }

    public void setContentWxFriendsCircleChannel(boolean contentWxFriendsCircleChannel) {
        this.contentWxFriendsCircleChannel = contentWxFriendsCircleChannel;
    }

    public void setContentZChatChannel(boolean contentZChatChannel) {
        this.contentZChatChannel = contentZChatChannel;
    }

    public void setInvitationCodeChannel(boolean invitationCodeChannel) {
        this.invitationCodeChannel = invitationCodeChannel;
    }

    public void setLinkChannel(boolean linkChannel) {
        this.linkChannel = linkChannel;
    }

    public void setQqFriendsChannel(boolean qqFriendsChannel) {
        this.qqFriendsChannel = qqFriendsChannel;
    }

    public void setQqZoneChannel(boolean qqZoneChannel) {
        this.qqZoneChannel = qqZoneChannel;
    }

    public void setQrCodeChannel(boolean qrCodeChannel) {
        this.qrCodeChannel = qrCodeChannel;
    }

    public void setSendSms(boolean sendSms) {
        this.sendSms = sendSms;
    }

    public void setWeiboChannel(boolean weiboChannel) {
        this.weiboChannel = weiboChannel;
    }

    public void setWxFriendsChannel(boolean wxFriendsChannel) {
        this.wxFriendsChannel = wxFriendsChannel;
    }

    public void setWxFriendsCircleChannel(boolean wxFriendsCircleChannel) {
        this.wxFriendsCircleChannel = wxFriendsCircleChannel;
    }
}
