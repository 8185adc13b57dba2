package cn.ab.xz.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.jalvorix.zchat.lib.crop.CropImageActivity;

import java.io.File;

/**
 * Starts picking a photo from the album (request 9162), taking one with the camera into
 * camera.png in the app data dir (request 6809), and cropping one (request 6709). The callers'
 * onActivityResult handle these codes; a crop error comes back as result code 404.
 */
public class ImagePicker {

    public static final int REQUEST_PICK = 9162;
    public static final int REQUEST_CAMERA = 6809;
    public static final int REQUEST_CROP = 6709;

    private final Intent cropIntent;

    private ImagePicker(Uri source, Uri output) {
        cropIntent = new Intent();
        cropIntent.setData(source);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
    }

    /**
     * Crops source into output.
     */
    public static ImagePicker of(Uri source, Uri output) {
        return new ImagePicker(source, output);
    }

    public ImagePicker asSquare() {
        cropIntent.putExtra("aspect_x", 1);
        cropIntent.putExtra("aspect_y", 1);
        return this;
    }

    public void start(Activity activity) {
        cropIntent.setClass(activity, CropImageActivity.class);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    /**
     * The Uri a finished crop was written to, or null.
     */
    public static Uri getOutput(Intent result) {
        return result == null ? null : (Uri) result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public static void takePhoto(Activity activity) {
        File file = new File(FileCacheUtil.getDataDir(activity), "camera.png");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startForResult(activity, intent, REQUEST_CAMERA);
    }

    public static void pickAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startForResult(activity, intent, REQUEST_PICK);
    }

    private static void startForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
