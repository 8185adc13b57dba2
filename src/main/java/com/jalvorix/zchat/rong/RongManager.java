/*
 * Wraps the static RongIM setup so it runs only in the right Android processes. init starts RongIM
 * in the app's main process or in the "io.rong.push" process. connect installs
 * ReceiveMessageDispatcher and, only in the main process, connects with the token and registers
 * the custom message types. logout clears unread counts before logging out. The enum has no state;
 * every method is static.
 */
package com.jalvorix.zchat.rong;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import cn.ab.xz.util.ConnectSuccessCallback;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.UnreadCountManager;

import com.jalvorix.zchat.rong.msg.FaceMessage;
import com.jalvorix.zchat.rong.msg.FollowMessage;
import com.jalvorix.zchat.rong.msg.GiftMessage;
import com.jalvorix.zchat.rong.msg.JoinChatRoomMessage;
import com.jalvorix.zchat.rong.msg.QuitChatRoomMessage;
import com.jalvorix.zchat.rong.msg.UnfollowMessage;
import com.jalvorix.zchat.rong.msg.ZanMessage;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public enum RongManager {
  INSTANCE;

  /**
   * If the process name cannot be found, getCurProcessName returns null, the equals check fails,
   * and RongIM is not initialized in that process.
   */
  public static void init(Application app) {
    if (app.getApplicationInfo().packageName
        .equals(getCurProcessName(app.getApplicationContext()))
        || "io.rong.push".equals(getCurProcessName(app.getApplicationContext()))) {
      RongIM.init(app);
    }
  }

  public static void connect(Context context, String token, RongIMClient.ConnectCallback connectCallback) {
    // The dispatcher is installed in every process, before the main-process check.
    RongIM.setOnReceiveMessageListener(ReceiveMessageDispatcher.INSTANCE);
    if (context.getApplicationInfo().packageName
        .equals(getCurProcessName(context.getApplicationContext()))) {
      // The custom message types are registered in the same call, right after the connect request
      // is made.
      RongIM.connect(token, new ConnectSuccessCallback(connectCallback));
      RongIM.registerMessageType(FollowMessage.class);
      RongIM.registerMessageType(UnfollowMessage.class);
      RongIM.registerMessageType(GiftMessage.class);
      RongIM.registerMessageType(JoinChatRoomMessage.class);
      RongIM.registerMessageType(QuitChatRoomMessage.class);
      RongIM.registerMessageType(ZanMessage.class);
      RongIM.registerMessageType(FaceMessage.class);
    }
  }

  /**
   * Finds the entry in the running-process list whose pid matches this process. Returns null when
   * none matches.
   */
  public static String getCurProcessName(Context context) {
    int pid = android.os.Process.myPid();
    String processName = null;
    ActivityManager mActivityManager = (ActivityManager) context
        .getSystemService(Context.ACTIVITY_SERVICE);
    for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
      if (appProcess.pid == pid) {
        processName = appProcess.processName;
        break;
      }
    }
    return processName;
  }

  public static void logout() {
    // Does nothing when RongIM or its client is not available, and leaves unread counts untouched
    // in that case.
    if ((RongIM.getInstance() != null) && (RongIM.getInstance().getRongIMClient() != null)) {
      LogUtil.info("RongManager", "融云注销登录");
      UnreadCountManager.clean();
      RongIM.getInstance().logout();
    }
  }
}
