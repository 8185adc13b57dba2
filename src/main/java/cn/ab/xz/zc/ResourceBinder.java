package cn.ab.xz.zc;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Puts an image into an ImageView: from a drawable resource, or loaded from a URL through the
 * image loader.
 */
public class ResourceBinder {

    public static void bind(Integer resourceId, ImageView imageView) {
        imageView.setImageResource(resourceId);
    }

    public static void displayImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * loadingResId shows while loading, failResId when the URL is empty or fails.
     */
    public static void loadImage(Context context, String url, int loadingResId, int failResId,
            ImageView imageView) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingResId)
                .showImageForEmptyUri(failResId)
                .showImageOnFail(failResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
