/*
 * Lazily created singleton that registers one connectivity receiver on the application context and
 * turns connectivity broadcasts into Observable notifications carrying CHANGED_FLAG. A
 * notification goes out only when Wi-Fi is connected, since allowWifiChange stays false in this
 * class, and only when the interval has passed since the previous one. Each notification is also
 * written to the operation log.
 */
package cn.ab.xz.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;

import java.util.Observable;

public class NetworkChangeNotifier extends Observable {
  /**
   * 3 * 60 * 1000 = 180000 ms. The comparison is strictly less than, so an event exactly 180000 ms
   * after the last notification already passes.
   */
  private static long CHECK_INTERVAL_MS = 3 * 60 * 1000;
  private static NetworkChangeNotifier instance = null;
  private ConnectivityReceiver receiver;
  private long lastTime;
  private boolean allowWifiChange = false;
  public static final Integer CHANGED_FLAG = 1;

  private NetworkChangeNotifier() {
    registerConnectivityReceiver();
  }

  public static NetworkChangeNotifier getInstance() {
    if (instance == null) {
      synchronized (NetworkChangeNotifier.class) {
        if (instance == null) {
          instance = new NetworkChangeNotifier();
        }
      }
    }

    return instance;
  }

  private void registerConnectivityReceiver() {
    receiver = new ConnectivityReceiver();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    intentFilter.setPriority(1000);
    BaseApplication.getContext().registerReceiver(receiver, intentFilter);
  }

  class ConnectivityReceiver extends BroadcastReceiver {
    private ConnectivityReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      long now = System.currentTimeMillis();
      if (now - lastTime < CHECK_INTERVAL_MS) {
        // Events arriving within the check interval of the last notification are ignored
        return;
      }
      // setChanged runs before the Wi-Fi test, so the changed flag can stay set when no
      // notification follows; notifyObservers clears it when it does run.
      setChanged();
      if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
        boolean connected = NetworkUtil2.isWifiConnected(context);
        if (connected || allowWifiChange) {
          // lastTime moves only when a notification is sent, so non-Wi-Fi events never start the
          // quiet period. It starts at 0, so the first Wi-Fi event passes.
          lastTime = now;
          OperationLogUtils.logEvent("NetWorkChangeToWifi", BaseApplication.getContext().getString(R.string.operation_log_change_to_wifi));
          notifyObservers(CHANGED_FLAG);
        }
      }
    }
  }

}
