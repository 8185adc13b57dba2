package cn.ab.xz.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.jalvorix.mobao.android305.utils.Misc;

import java.io.IOException;

/**
 * This object wraps the Camera service object and expects to be the only one talking to it. The
 * implementation encapsulates the steps needed to take preview-sized images, which are used for
 * both preview and decoding.
 *
 */
public final class CameraManager {

    private static final String TAG = CameraManager.class.getSimpleName();

    /**
     * Singleton: getInstance returns null until init has been called, and later init calls keep
     * the first context.
     */
    private static CameraManager instance;

    /**
     * Preview frames are delivered here, which we pass on to the registered handler.
     */
    private final PreviewCallbackHandler previewCallback;
    private final boolean useOneShotPreview;
    static final int SDK_INT;
    private final AutoFocusCallbackHandler autoFocusCallback;
    private final Context context;
    private final CameraConfigManager configManager;

    private Camera camera;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private boolean initialized;
    private boolean previewing;
    static {
        // Defaults to 10000 when Build.VERSION.SDK does not parse, so version checks treat the
        // device as new.
        int sdkInt = 10000;
        try {
            sdkInt = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException nfe) {
        }
        SDK_INT = sdkInt;
    }
    public static CameraManager getInstance() {
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new CameraManager(context);
        }
    }

    private CameraManager(Context context) {

        this.context = context;
        this.configManager = new CameraConfigManager(context);

        // Above SDK 3, each requestPreviewFrame delivers a single frame. Otherwise the repeating
        // callback stays registered until stopPreview clears it.
        useOneShotPreview = Integer.parseInt(Build.VERSION.SDK) > 3;

        previewCallback = new PreviewCallbackHandler(configManager, useOneShotPreview);
        autoFocusCallback = new AutoFocusCallbackHandler();
    }

    /**
     * Opens the camera driver and initializes the hardware parameters.
     *
     * @param holder The surface object which the camera will draw to.
     * @throws IOException Indicates the camera driver failed to open.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            // No camera could be opened; this is reported as an IOException.
            if (camera == null) {
                throw new IOException();
            }
            camera.setPreviewDisplay(holder);
            // Camera parameters are read only on the first open; the settings are applied again on
            // every open.
            if (!initialized) {
                initialized = true;
                configManager.initFromCamera(camera);
            }
            configManager.applyCameraSettings(camera);
            CameraLifecycleHelper.onCameraOpened();
        }
    }

    /**
     * Closes the camera driver if still in use.
     */
    public void closeDriver() {
        if (camera != null) {
            CameraLifecycleHelper.onCameraClosed();
            camera.release();
            // Cleared so the next openDriver opens the camera again.
            camera = null;
        }
    }

    /**
     * Asks the camera hardware to begin drawing preview frames to the screen.
     */
    public void startPreview() {
        // The previewing flag makes repeated calls no-ops.
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    /**
     * Tells the camera to stop drawing preview frames.
     */
    public void stopPreview() {
        if (camera != null && previewing) {
            if (!useOneShotPreview) {
                camera.setPreviewCallback(null);
            }
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            // With its handler cleared, a late focus callback sends no message and is only logged.
            autoFocusCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * A single preview frame will be returned to the handler supplied.
     *
     * @param handler The handler to send the message to.
     * @param message The what field of the message to be sent.
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, message);
            if (useOneShotPreview) {
                camera.setOneShotPreviewCallback(previewCallback);
            } else {
                camera.setPreviewCallback(previewCallback);
            }
        }
    }

    /**
     * Asks the camera hardware to perform an autofocus.
     *
     * @param handler The Handler to notify when the autofocus completes.
     * @param message The message to deliver.
     */
    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, message);
            // The result reaches the handler through AutoFocusCallbackHandler, delayed by 1500 ms.
            camera.autoFocus(autoFocusCallback);
        }
    }

    /**
     * Calculates the framing rect which the UI should draw to show the user where to place the
     * barcode.
     *
     * @return The rectangle to draw on screen in window coordinates, or null if the camera is not open.
     */
    public Rect getFramingRect() {
        Point screenResolution = configManager.getScreenResolution();
        // Computed once and cached. Null is returned only while nothing is cached and the camera
        // is closed.
        if (framingRect == null) {
            if (camera == null) {
                return null;
            }

            int width = screenResolution.x * 3 / 4;
            int height = screenResolution.y * 3 / 4;


            int[] display = Misc.getScreenDisplay();

            Log.d("ScanTest", "width==" + display[0] + "height:" + display[1]);

            // The frame is 3/4 of the display width, with a height of 6/7 of that. A 1080 px
            // display gives 810 x 694.
            int widthPre = display[0] * 3 / 4;
            int heightPre = widthPre * 6 / 7;

            // Centred on the screen resolution. For a 1080x1920 screen: left (1080 - 810) / 2 =
            // 135, top (1920 - 694) / 2 = 613.
            int leftOffset = (screenResolution.x - widthPre) / 2;
            int topOffset = (screenResolution.y - heightPre) / 2;
            framingRect = new Rect(leftOffset, topOffset, leftOffset+widthPre, topOffset+heightPre);
            Log.d("ScanTest", "Calculated framing rect: " + framingRect);
        }
        return framingRect;
    }

    /**
     * Like {@link #getFramingRect} but coordinates are in terms of the preview frame, not UI.
     */
    public Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect framingRect = getFramingRect();
            Point cameraResolution = configManager.getCameraResolution();
            Point screenResolution = configManager.getScreenResolution();
            Rect rect = new Rect(framingRect);
            // The axes are swapped: x scales by camera y over screen x, and y by camera x over
            // screen y. With a 1280x720 camera and a 1080x1920 screen, left 135 becomes 90 and top
            // 613 becomes 408.
            rect.left = rect.left * cameraResolution.y / screenResolution.x;
            rect.right = rect.right * cameraResolution.y / screenResolution.x;
            rect.top = rect.top * cameraResolution.x / screenResolution.y;
            rect.bottom = rect.bottom * cameraResolution.x / screenResolution.y;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * A factory method to build the appropriate luminance source based on the format
     * of the preview buffers.
     *
     * @param data   A preview frame.
     * @param width  The width of the image.
     * @param height The height of the image.
     * @return A PlanarYUVLuminanceSource instance.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        int previewFormat = configManager.getPreviewFormat();
        String previewFormatString = configManager.getPreviewFormatString();
        // Both semi-planar formats, and a format reported as "yuv420p", get a source cropped to
        // the framing rect. Any other format throws IllegalArgumentException.
        switch (previewFormat) {
            case PixelFormat.YCbCr_420_SP:
            case PixelFormat.YCbCr_422_SP:
                return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                        rect.width(), rect.height(), false);
            default:
                if ("yuv420p".equals(previewFormatString)) {
                    return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                            rect.width(), rect.height(), false);
                }
        }
        throw new IllegalArgumentException("Unsupported picture format: " +
                previewFormat + '/' + previewFormatString);
    }
}
