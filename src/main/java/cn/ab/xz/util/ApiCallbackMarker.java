package cn.ab.xz.util;

/**
 * Listener of a splash ad shown in a container: the ad came up, it closed (its time ran out or no
 * ad came), or it was tapped with its click URL. Each does nothing unless the listener overrides it.
 */
public interface ApiCallbackMarker {
    default void onDisplay() {
    }

    default void onDismiss() {
    }

    default void onClick(String url) {
    }
}
