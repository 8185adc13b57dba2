package cn.ab.xz.util;

/**
 * Logs when CameraManager opens and releases the camera.
 */
final class CameraLifecycleHelper {

    static void onCameraOpened() {
        LogUtil.debug("CameraManager", "camera opened");
    }

    static void onCameraClosed() {
        LogUtil.debug("CameraManager", "camera closed");
    }
}
