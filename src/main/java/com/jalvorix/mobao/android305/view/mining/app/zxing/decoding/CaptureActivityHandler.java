/*
 * Runs a barcode scan as a loop between two handlers: this one on the activity's thread and a
 * DecodeHandler on a DecodeThread with its own looper. The constructor starts the thread and asks
 * CameraManager for one preview frame, which reaches the decode handler as DECODE. The frame is
 * rotated and decoded, and DECODE_SUCCEEDED or DECODE_FAILED comes back here. A failure requests
 * the next frame, and a success passes the result and a thumbnail to the activity. state gates the
 * repeated auto-focus, and quitSynchronously stops the camera and the thread.
 */
package com.jalvorix.mobao.android305.view.mining.app.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.ab.xz.util.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.jalvorix.mobao.android305.presenter.activity.MipcaActivityCapture;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * Drives the scan: asks the camera for preview frames, decodes each on a worker thread, keeps the
 * camera focusing, and hands a decoded code to the activity.
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * These message codes are shared by both handlers: AUTO_FOCUS and the two results arrive here,
     * while DECODE and QUIT go to the decode thread.
     */
    static final int AUTO_FOCUS = 1;
    static final int DECODE = 2;
    static final int DECODE_SUCCEEDED = 3;
    static final int DECODE_FAILED = 4;
    static final int QUIT = 5;

    private static final String BARCODE_BITMAP = "barcode_bitmap";

    /**
     * PREVIEW while frames are being decoded, SUCCESS before the first request or after a code is
     * found, DONE after quitSynchronously.
     */
    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final MipcaActivityCapture activity;
    private final DecodeThread decodeThread;
    private State state;

    public CaptureActivityHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats,
            String characterSet) {
        this.activity = activity;
        decodeThread = new DecodeThread(activity, decodeFormats, characterSet);
        decodeThread.start();
        // Starting at SUCCESS lets restartPreviewAndDecode, which acts only from SUCCESS, issue
        // the first frame and focus requests.
        state = State.SUCCESS;
        CameraManager.getInstance().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case AUTO_FOCUS:
                // Focus again as long as frames are being decoded.
                if (state == State.PREVIEW) {
                    CameraManager.getInstance().requestAutoFocus(this, AUTO_FOCUS);
                }
                break;
            case DECODE_SUCCEEDED:
                state = State.SUCCESS;
                Bundle bundle = message.getData();
                // A message without data yields a null thumbnail instead of failing.
                Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable(BARCODE_BITMAP);
                activity.handleDecode((Result) message.obj, barcode);
                break;
            case DECODE_FAILED:
                // Nothing found in this frame: try the next one.
                state = State.PREVIEW;
                CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), DECODE);
                break;
            default:
                break;
        }
    }

    public void quitSynchronously() {
        // DONE is set first, so any AUTO_FOCUS that still arrives ends the focus loop.
        state = State.DONE;
        CameraManager.getInstance().stopPreview();
        // QUIT stops the decode looper, and join then waits for run to return; an interrupt ends
        // the wait early.
        Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            // continue
        }
        // Results the decode thread posted before quitting are dropped, so none reaches the
        // activity afterwards.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), DECODE);
            CameraManager.getInstance().requestAutoFocus(this, AUTO_FOCUS);
            activity.drawViewfinder();
        }
    }

    /**
     * Worker thread with its own looper, so decoding never blocks the UI.
     */
    static final class DecodeThread extends Thread {
        private final MipcaActivityCapture activity;
        private final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        /**
         * The latch opens once run has created the handler, and getHandler waits on it, so other
         * threads never read the field before it is assigned.
         */
        private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
        private Handler handler;

        DecodeThread(final MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats,
                String characterSet) {
            this.activity = activity;
            // Without given formats, look for the common 1D codes and QR and Data Matrix codes.
            if (decodeFormats == null || decodeFormats.isEmpty()) {
                hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.UPC_A,
                        BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                        BarcodeFormat.CODE_39, BarcodeFormat.CODE_128, BarcodeFormat.ITF,
                        BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX));
            } else {
                // The guard above matters here, because EnumSet.copyOf on an empty collection that
                // is not an EnumSet throws IllegalArgumentException.
                hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.copyOf(decodeFormats));
            }
            if (characterSet != null) {
                hints.put(DecodeHintType.CHARACTER_SET, characterSet);
            }
            // Candidate points the reader reports while decoding go to the viewfinder; this
            // callback runs on the decode thread.
            hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
                @Override
                public void foundPossibleResultPoint(ResultPoint point) {
                    activity.getViewfinderView().addPossibleResultPoint(point);
                }
            });
        }

        Handler getHandler() {
            try {
                handlerInitLatch.await();
            } catch (InterruptedException e) {
                // continue
            }
            // If the wait is interrupted before run assigns the handler, this can return null.
            return handler;
        }

        @Override
        public void run() {
            // prepare must come before the handler is created so the handler binds to this
            // thread's looper, and countDown comes only after the assignment.
            Looper.prepare();
            handler = new DecodeHandler(activity, hints);
            handlerInitLatch.countDown();
            Looper.loop();
        }
    }

    static final class DecodeHandler extends Handler {
        private final MipcaActivityCapture activity;
        private final MultiFormatReader multiFormatReader = new MultiFormatReader();

        DecodeHandler(MipcaActivityCapture activity, Map<DecodeHintType, Object> hints) {
            this.activity = activity;
            // The hints are set once and reused for every frame.
            multiFormatReader.setHints(hints);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case DECODE:
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                    break;
                case QUIT:
                    // Quitting ends Looper.loop in run, so the thread finishes and join in
                    // quitSynchronously returns.
                    Looper.myLooper().quit();
                    break;
                default:
                    break;
            }
        }

        /**
         * The frame comes landscape; it is turned to portrait first, as the framing rect is.
         */
        private void decode(byte[] data, int width, int height) {
            // Pixel (x, y) of the W by H landscape frame moves to row x, column H-1-y of an image
            // H wide, a quarter turn clockwise. With W=4 and H=2, data[1] (x=1, y=0) lands at
            // 1*2+2-0-1 = 3.
            byte[] rotatedData = new byte[data.length];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotatedData[x * height + height - y - 1] = data[x + y * width];
                }
            }
            Result rawResult = null;
            // Width and height are passed swapped to match the rotated buffer.
            PlanarYUVLuminanceSource source = CameraManager.getInstance()
                    .buildLuminanceSource(rotatedData, height, width);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                rawResult = multiFormatReader.decodeWithState(bitmap);
            } catch (ReaderException re) {
                // not found in this frame
            } finally {
                // reset in finally clears the reader's state whether or not this frame decoded.
                multiFormatReader.reset();
            }

            Handler resultHandler = activity.getHandler();
            // Without a result handler on the activity, the outcome of this frame is dropped and
            // no next frame is requested.
            if (resultHandler == null) {
                return;
            }
            if (rawResult != null) {
                Message message = Message.obtain(resultHandler, DECODE_SUCCEEDED, rawResult);
                Bundle bundle = new Bundle();
                // The thumbnail pixels start at offset 0 with a stride equal to the thumbnail
                // width, as ARGB_8888.
                int[] pixels = source.renderThumbnail();
                bundle.putParcelable(BARCODE_BITMAP, Bitmap.createBitmap(pixels, 0,
                        source.getThumbnailWidth(), source.getThumbnailWidth(),
                        source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
                message.setData(bundle);
                message.sendToTarget();
            } else {
                // A failure makes the activity-side handler request the next preview frame.
                Message.obtain(resultHandler, DECODE_FAILED).sendToTarget();
            }
        }
    }
}
