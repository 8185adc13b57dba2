/*
 * Response type that adds one ShareChannelsSwitcher, holding the per-channel sharing flags, to the
 * status fields inherited from StatusInfo.
 */
package com.jalvorix.mobao.android305.entity;

import com.jalvorix.network.bean.StatusInfo;

public class ShareChannelSwitcherInfo extends StatusInfo {

    private ShareChannelsSwitcher channelsSwitcher;

    public ShareChannelsSwitcher getChannelsSwitcher() {
        return channelsSwitcher;
    }

    public void setChannelsSwitcher(ShareChannelsSwitcher channelsSwitcher) {
        this.channelsSwitcher = channelsSwitcher;
    }
}
