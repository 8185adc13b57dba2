/*
 * Builds share images. createQrCode turns a URL into a QR bitmap, crops its white margin and
 * centers the launcher logo on it through overlayLogo. The poster and sign-share methods paint
 * that code and some text onto a new bitmap the size of the background. The remaining methods
 * decode resources at screen scale and encode bitmaps to bytes or streams. All margins, sizes and
 * text baselines are fixed pixel values measured on the background bitmap, so a background of
 * another size moves the layout.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.Log;
import android.view.WindowManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import com.google.zxing.WriterException;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ShareImageHelper {

    /**
     * The returned options have only inDensity set, to the default display's densityDpi;
     * createQrCode decodes the launcher logo with them.
     */
    public static BitmapFactory.Options getScreenDecodeOptions() {

        BitmapFactory.Options options = new BitmapFactory.Options();
        android.util.DisplayMetrics displayMetrics = new android.util.DisplayMetrics();
        WindowManager windowManager = ((WindowManager) BaseApplication.getContext()
            .getSystemService(Context.WINDOW_SERVICE));
        android.view.Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);

        options.inDensity = displayMetrics.densityDpi;
        return options;

    }

    public static Bitmap drawInvitationPoster(Context context, Bitmap bmpImageBackground, String url) {
        ShareManager shareManager = new ShareManager("DEFAULT_TRANSACTION_ID");
        // When url is null or empty, the ShareManager's invitation URL is used. The same manager
        // also supplies the code text painted under the QR code.
        if (url == null || url.isEmpty()) {
            url = shareManager.getInvitationUrl();
        }
        // The layout is in background pixels. The QR code is requested at 352x352, with its left
        // edge 185px in and its bottom 175px above the background's bottom. The text baseline is
        // at y=1269.
        int qrcodeWidth = 352;
        int qrcodeHeight = 352;
        int pointMarginX = 185;
        int pointMarginY = 175;
        int textMarginY = 1269;
        // textColor is a color resource id; it is resolved through the context's resources when
        // the paint is set up.
        int textColor = R.color.white;
        float textSize = 88f;

        Bitmap bmpQrCode = ShareImageHelper.createQrCode(url, qrcodeWidth, qrcodeHeight);

        Bitmap bmpComposed =
            Bitmap.createBitmap(bmpImageBackground.getWidth(), bmpImageBackground.getHeight(),
                bmpImageBackground.getConfig());

        Canvas canvas = new Canvas(bmpComposed);
        canvas.drawBitmap(bmpImageBackground, new Matrix(), null);
        // The actual QR height is used, which is smaller than 352 after cropping, so the 175px
        // bottom margin holds. Example: a 1920px-high background and a 312px code give y = 1920 -
        // 312 - 175 = 1433.
        canvas.drawBitmap(bmpQrCode, pointMarginX,
            bmpImageBackground.getHeight() - bmpQrCode.getHeight() - pointMarginY, null);
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(context.getResources().getColor(textColor));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setDither(true);
        textPaint.setFilterBitmap(true);

        String shareCode = shareManager.getInvitationCode();
        Rect textSizeRect = TextUtil.getTextBounds(textPaint, shareCode);
        int textWidth = textSizeRect.width();

        // The code text is centered in integer math: x = (background width - text width) / 2.
        // Example: (1080 - 400) / 2 = 340.
        canvas.drawText(shareCode, (bmpImageBackground.getWidth() - textWidth) / 2, textMarginY,
            textPaint);

        return bmpComposed;
    }

    /**
     * Puts a 343px QR code near the bottom-left (71px from the left, 148px above the bottom) and
     * draws specialText on one line. Its first digit run is drawn in a larger yellow paint between
     * a plain prefix and suffix. Every failure path draws specialText whole, centered at baseline
     * 100 instead of 199.
     */
    public static Bitmap drawSignShare(Context context, Bitmap bmpImageBackground,
        String specialText, String url) {

        if (url == null || url.isEmpty()) {
            ShareManager shareManager = new ShareManager("DEFAULT_TRANSACTION_ID");
            url = shareManager.getInvitationUrl();
        }
        int qrcodeWidth = 343;
        int qrcodeHeight = 343;

        Long t1 = System.currentTimeMillis();
        Bitmap bmpQrCode = ShareImageHelper.createQrCode(url, qrcodeWidth, qrcodeHeight);

        Long t2 = System.currentTimeMillis();

        int pointMarginX = 71;
        int pointMarginY = 148;

        int textMarginY = 199;
        int defaultTextMarginY = 100;
        int textColor = R.color.cm_sign_share_text;
        int textColor2 = R.color.cm_sign_share_yellow_text;
        float textSize = 46f;
        float textSize2 = 62;
        int textCompensation = 26;
        int textOffset = 10;
        int textOffsetRight = 16;

        Bitmap bmpComposed =
            Bitmap.createBitmap(bmpImageBackground.getWidth(), bmpImageBackground.getHeight(),
                bmpImageBackground.getConfig());

        Canvas canvas = new Canvas(bmpComposed);
        canvas.drawBitmap(bmpImageBackground, new Matrix(), null);
        canvas.drawBitmap(bmpQrCode, pointMarginX,
            bmpImageBackground.getHeight() - bmpQrCode.getHeight() - pointMarginY, null);
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(context.getResources().getColor(textColor));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setDither(true);
        textPaint.setFilterBitmap(true);

        // findStr is the digit run that TextUtil.extractFirstDigits returns. When it is null or
        // empty, the whole text is drawn centered in the plain paint.
        String findStr = TextUtil.extractFirstDigits(specialText);

        if (findStr == null || findStr.isEmpty()) {
            Rect textSizeRect = TextUtil.getTextBounds(textPaint, specialText);
            int textWidth = textSizeRect.width();
            canvas.drawText(specialText, (bmpImageBackground.getWidth() - textWidth) / 2f,
                defaultTextMarginY, textPaint);
            return bmpComposed;

        }

        try {
            // split treats findStr as a regular expression, which a run of digits matches
            // literally. Only list[0], the text before the first match, is used later.
            String[] list = specialText.split(findStr);

            // String.split drops trailing empty strings, so text made only of the digits, such as
            // "7".split("7"), gives an empty array and takes this fallback.
            if (list == null || list.length < 1) {
                Rect textSizeRect = TextUtil.getTextBounds(textPaint, specialText);
                int textWidth = textSizeRect.width();
                canvas.drawText(specialText, (bmpImageBackground.getWidth() - textWidth) / 2f,
                    defaultTextMarginY, textPaint);
                return bmpComposed;
            }


            // The number paint is 62px and uses the yellow color; the prefix and suffix use 46px
            // in the plain color.
            TextPaint numberTextPaint = new TextPaint();
            numberTextPaint.setColor(context.getResources().getColor(textColor2));
            numberTextPaint.setAntiAlias(true);
            numberTextPaint.setTextSize(textSize2);
            numberTextPaint.setDither(true);
            numberTextPaint.setFilterBitmap(true);


            Rect textSizeRect1 = TextUtil.getTextBounds(textPaint, list[0]);
            int textWidth1 = textSizeRect1.width();


            Rect textSizeRect2 = TextUtil.getTextBounds(numberTextPaint, findStr);
            int textWidth2 = textSizeRect2.width();

            StringBuffer sb = new StringBuffer();
            // The suffix is everything after the first "prefix + digits", so any later digits stay
            // in it. Example: "Day 3 of 30" with findStr "3" gives the prefix "Day " and the
            // suffix " of 30".
            String tmpTxt = (list[0] + findStr);
            int pos = specialText.indexOf(tmpTxt);
            String sufixText = specialText.substring(pos + tmpTxt.length());
            Rect textSizeRect3 = TextUtil.getTextBounds(textPaint, sufixText);
            int textWidth3 = textSizeRect3.width();

            // The three x positions center a group of width w1 + w2 + w3 + 26. The prefix starts
            // at (W - w1 - w2 - w3 - 26) / 2, the number 10px after the prefix ends, and the
            // suffix at prefix start + w1 + w2 + 16. Example: W=1080 with widths 200, 40 and 120
            // gives x = 347, 557 and 603.
            canvas.drawText(list[0], ((float) bmpImageBackground.getWidth() - textWidth1
                - textWidth2 - textWidth3 - (float) textCompensation) / 2, textMarginY, textPaint);

            // The number's baseline is 4px below the others, which lines the larger digits up with
            // the smaller text.
            canvas.drawText(findStr, (bmpImageBackground.getWidth() - textWidth2 - textWidth3
                + textWidth1 - textCompensation) / 2f + textOffset, textMarginY + 4, numberTextPaint);

            canvas.drawText(sufixText, ((float) bmpImageBackground.getWidth() + textWidth2
                - textWidth3 + textWidth1 - (float) textCompensation) / 2 + textOffsetRight,
                textMarginY, textPaint);

        } catch (Exception e) {

            // Any exception in the split-and-measure path ends here and falls back to the single
            // centered line.
            Rect textSizeRect = TextUtil.getTextBounds(textPaint, specialText);
            int textWidth = textSizeRect.width();
            canvas.drawText(specialText, (bmpImageBackground.getWidth() - textWidth) / 2f,
                defaultTextMarginY, textPaint);
            return bmpComposed;
        }


        return bmpComposed;
    }


    /**
     * Draws the logo, scaled to one fifth of the code's width, at the center of a new ARGB_8888
     * bitmap that holds the code. A null code or a zero code size gives null. A null or zero-sized
     * logo returns the code bitmap itself, with no copy.
     */
    private static Bitmap overlayLogo(Bitmap QRBitmap, Bitmap srcBitmap) {
        if (QRBitmap == null) {
            return null;
        } else if (srcBitmap == null) {
            return QRBitmap;
        }
        int initWidth = QRBitmap.getWidth();
        int initHeight = QRBitmap.getHeight();


        int logoWidth = srcBitmap.getWidth();
        int logoHeight = srcBitmap.getHeight();
        if (initWidth == 0 || initHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return QRBitmap;
        }
        // Example: a 312px-wide code and a 144px-wide logo give 312 / 5 / 144 ≈ 0.433, so the logo
        // is drawn about 62px wide. The same factor on both axes keeps the logo's aspect ratio.
        float scaleFactor = initWidth * 1.0f / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(initWidth, initHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(QRBitmap, 0, 0, null);
            // The scale pivots on the center, so a logo drawn at its unscaled centered position
            // stays centered after scaling.
            canvas.scale(scaleFactor, scaleFactor, initWidth / 2, initHeight / 2);
            canvas.drawBitmap(srcBitmap, (initWidth - logoWidth) / 2, (initHeight - logoHeight) / 2,
                null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            // If drawing fails, the result is null rather than the plain code.
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }

    /**
     * Compresses at quality 80 into memory and returns a stream over those bytes. The whole
     * encoded image stays in memory, and closing a byte-array stream has no effect.
     */
    public static InputStream toInputStream(Bitmap bitmap, CompressFormat format) {

        InputStream input = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(format, 80, baos);
        byte[] byteArray = baos.toByteArray();
        try {
            baos.close();
            baos = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        input = new ByteArrayInputStream(byteArray);
        return input;
    }


    /**
     * Returns JPEG bytes, trying qualities 100, 90, and so on down to 0, until the length is at
     * most size bytes; that is at most 11 encodings. If even quality 0 is too large, those bytes
     * are still returned, so the result can exceed size.
     */
    public static byte[] compressToSize(Bitmap bitmap, long size) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(CompressFormat.JPEG, options, baos);
        // Example: with size 100000, and 180000 bytes at 100, 130000 at 90 and 95000 at 80, the
        // loop stops after the quality-80 pass.
        while (baos.toByteArray().length > size && options > 0) {
            baos.reset();// 重置baos即清空baos
            options -= 10;
            bitmap.compress(CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中

        }
        byte[] byteArray = baos.toByteArray();
        try {
            baos.close();
            baos = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return byteArray;
    }

    /**
     * Same composition as drawInvitationPoster, but the QR code is requested at 364x364 and placed
     * 180px above the bottom.
     */
    public static Bitmap drawInvitationPosterAlt(Context context, Bitmap bmpImageBackground,
        String url) {
        ShareManager shareManager = new ShareManager("DEFAULT_TRANSACTION_ID");
        if (url == null || url.isEmpty()) {
            url = shareManager.getInvitationUrl();
        }

        int qrcodeWidth = 364;
        int qrcodeHeight = 364;
        int pointMarginX = 185;
        int pointMarginY = 180;
        int textMarginY = 1269;
        int textColor = R.color.white;
        float textSize = 88f;

        Bitmap bmpQrCode = ShareImageHelper.createQrCode(url, qrcodeWidth, qrcodeHeight);

        Bitmap bmpComposed =
            Bitmap.createBitmap(bmpImageBackground.getWidth(), bmpImageBackground.getHeight(),
                bmpImageBackground.getConfig());

        Canvas canvas = new Canvas(bmpComposed);
        canvas.drawBitmap(bmpImageBackground, new Matrix(), null);
        canvas.drawBitmap(bmpQrCode, pointMarginX,
            bmpImageBackground.getHeight() - bmpQrCode.getHeight() - pointMarginY, null);
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(context.getResources().getColor(textColor));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setDither(true);
        textPaint.setFilterBitmap(true);

        String shareCode = shareManager.getInvitationCode();
        Rect textSizeRect = TextUtil.getTextBounds(textPaint, shareCode);
        int textWidth = textSizeRect.width();

        canvas.drawText(shareCode, (bmpImageBackground.getWidth() - textWidth) / 2, textMarginY,
            textPaint);

        return bmpComposed;
    }

    /**
     * Decodes a drawable twice: first only its size, then its pixels, subsampled by the
     * whole-number ratio of image width to screen width. Example: on a 1080px screen, a
     * 2160px-wide image gets inSampleSize 2, and a 1600px one gets 1, since 1600 / 1080 rounds
     * down.
     */
    public static Bitmap decodeScaledResource(int id) {
        BitmapFactory.Options bmoptions = new BitmapFactory.Options();
        // This pass fills only outWidth and outHeight. The flag must be false again before the
        // second decode, or no pixels come back.
        bmoptions.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), id, bmoptions);
        bmoptions.inJustDecodeBounds = false;


        android.util.DisplayMetrics displayMetrics = new android.util.DisplayMetrics();
        WindowManager windowManager =
            ((WindowManager) BaseApplication.getContext().getSystemService(Context.WINDOW_SERVICE));
        android.view.Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;

        bmoptions.inDensity = displayMetrics.densityDpi;
        if (bmoptions.outWidth > screenWidth) {
            bmoptions.inSampleSize = bmoptions.outWidth / screenWidth;
        } else {
            bmoptions.inSampleSize = 1;
        }

        Bitmap bitmap = null;
        try {
            // Any Throwable, running out of memory included, is swallowed and null is returned.
            bitmap =
                BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), id,
                    bmoptions);
        } catch (Throwable e) {
        }
        return bitmap;
    }

    /**
     * Encodes text as a QR code at the requested size, paints set modules black and the rest
     * white, and crops the white margin down to 10px. It then centers the launcher logo on the
     * code. A WriterException gives null. If the first dark pixel is 10px or less from the left
     * edge, the uncropped code is returned without a logo.
     */
    public static Bitmap createQrCode(String text, int width, int height) {
        Bitmap bitmap = null;
        try {
            MultiFormatWriter writer = new MultiFormatWriter();

            // 把输入的文本转为二维码
            BitMatrix bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, width, height);

            int WIDTH = bitMatrix.getWidth();
            int HEIGHT = bitMatrix.getHeight();
            int[] pixels = new int[WIDTH * HEIGHT];


            // The scan goes row by row, so the first dark module found is the top-left corner of
            // the code; its column and row give the left and top margins.
            boolean start = false;
            int firstY = 0;
            int firstX = 0;
            for (int y = 0; y < WIDTH; y++) {
                for (int x = 0; x < HEIGHT; x++) {
                    if (bitMatrix.get(x, y)) {
                        if (start == false) {
                            start = true;
                            firstY = y;
                            firstX = x;
                            Log.d("createQRCode", "x y = " + x + " " + y);
                        }
                        // pixels is row-major with row stride WIDTH, which matches the stride
                        // passed to setPixels.
                        pixels[y * WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * WIDTH + x] = 0xffffffff;
                    }

                }
            }

            bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, WIDTH, 0, 0, WIDTH, HEIGHT);

            // crop the white margin around the code, keeping a 10px border
            int offset = 10;
            // The same amount is cut from left and right (crop_x) and from top and bottom
            // (crop_y). Example: a first dark pixel at (30, 30) in a 352x352 matrix gives a crop
            // of 20, so the clipped code is 312x312 with 10px of white left around it.
            if (firstX > offset) {
                int crop_x = firstX - offset;
                int crop_y = firstY - offset;

                if (crop_x >= 0 && crop_y >= 0) {
                    Bitmap clipped =
                        Bitmap.createBitmap(bitmap, crop_x, crop_y, WIDTH - crop_x * 2, HEIGHT
                            - crop_y * 2);

                    // logo
                    Bitmap logoBitmap =
                        BitmapFactory.decodeResource(BaseApplication.getContext().getResources(),
                            R.drawable.icon_launcher, getScreenDecodeOptions());
                    // The launcher icon is decoded again on each call. If overlayLogo fails, its
                    // null becomes the method's result.
                    bitmap = overlayLogo(clipped, logoBitmap);
                }
            }

        } catch (WriterException e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
