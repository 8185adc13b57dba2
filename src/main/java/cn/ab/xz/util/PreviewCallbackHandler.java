package cn.ab.xz.util;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * Hands one preview frame to the registered handler: what as set, arg1 and arg2 the frame's width
 * and height, obj the YUV data. The handler is cleared after each frame.
 */
final class PreviewCallbackHandler implements Camera.PreviewCallback {

    private final CameraConfigManager configManager;
    private final boolean useOneShotPreviewCallback;
    private Handler handler;
    private int messageWhat;

    PreviewCallbackHandler(CameraConfigManager configManager, boolean useOneShotPreviewCallback) {
        this.configManager = configManager;
        this.useOneShotPreviewCallback = useOneShotPreviewCallback;
    }

    void setHandler(Handler handler, int messageWhat) {
        this.handler = handler;
        this.messageWhat = messageWhat;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = configManager.getCameraResolution();
        if (!useOneShotPreviewCallback) {
            camera.setPreviewCallback(null);
        }
        if (handler != null) {
            Message message = handler.obtainMessage(messageWhat, cameraResolution.x,
                    cameraResolution.y, data);
            message.sendToTarget();
            handler = null;
        }
    }
}
