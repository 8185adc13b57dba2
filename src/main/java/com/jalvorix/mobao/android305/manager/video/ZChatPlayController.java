/*
 * Defines the states the video player controller distinguishes, including an empty state.
 */
package com.jalvorix.mobao.android305.manager.video;

/**
 * 视频播放 控制器
 */
public class ZChatPlayController {

    public enum PlayState {
        VIDEO_PLAYING,          // 视频播放状态
        COMMON_AD_PLAYING,      // 普通广告播放状态
        INTER_CUT_AD_PLAYING,   // 插播广告播放状态
        VIDEO_EMPTY,
    }
}
