package cn.ab.xz.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picked image for sending: decoded at most MAX_SIDE pixels on its longer side, written
 * to the target file (WebP for a .webp name, PNG for .png, JPEG otherwise) at QUALITY, and
 * returned for preview.
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    public static Bitmap compress(Context context, File source, File target) throws IOException {
        if (source == null || !source.exists()) {
            throw new IOException("no source image");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while ((longer + sampleSize - 1) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        String name = target.getName().toLowerCase();
        Bitmap.CompressFormat format = name.endsWith(".webp") ? Bitmap.CompressFormat.WEBP
                : name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(format, QUALITY, out);
        } finally {
            out.close();
        }
        return bitmap;
    }
}
