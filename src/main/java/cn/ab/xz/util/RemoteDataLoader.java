package cn.ab.xz.util;

import java.io.IOException;

public class RemoteDataLoader implements AdLoader {
	@Override
	public <T> T parseJson(String jsonString, Class<T> clazz) {
		T data = null;
		try {
			data = JsonUtil.fromJson(jsonString, clazz);
		} catch (IOException e) {
		}
		return data;
	}

	@Override
	public void loadImage(String imageUrl, ImageLoadCallback callback) {
		ImageLoader.rQ().a(imageUrl, new ImageLoadListener(callback));
	}

}
