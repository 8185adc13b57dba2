/*
 * Starts an alert-order load whose result AlertOrderCallback broadcasts through ObservableHub.
 */
package cn.ab.xz.util;

/**
 * 订单提醒管理类
 */
public class AlertOrderFetcher extends ObservableHub {

    public static void fetchAlertOrder() {
        OrderRepository.loadAlertOrder(true, new AlertOrderCallback());
    }
}
