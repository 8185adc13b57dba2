package com.wangwang.screenlock;

/**
 * 屏幕锁状态，随 com.wangwang.screenlock.statechanged 广播的 "State" 附加值发出
 */
public enum LockScreenState {
    SCREEN_ON,
    SCREEN_OFF,
    USER_PRESENT,
    IN_CALL,
    SYSTEM_WINDOW_DIALOG
}
