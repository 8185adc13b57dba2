/*
 * Implements AdLoader, using JsonUtil for parsing and the Universal Image Loader singleton for
 * images.
 */
package cn.ab.xz.util;

import java.io.IOException;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RemoteDataLoader implements AdLoader {
	@Override
	public <T> T parseJson(String jsonString, Class<T> clazz) {
		// Returns null when JsonUtil throws IOException. The stack trace is printed and not
		// rethrown.
		T data = null;
		try {
			data = JsonUtil.fromJson(jsonString, clazz);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}

	@Override
	public void loadImage(String imageUrl, ImageLoadCallback callback) {
		// The caller's callback is wrapped in an ImageLoadListener for the loader.
		ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadListener(callback));
	}

}
