// Stand-in for the IM SDK's kit: an ImageView that shows the image a Resource names.
package io.rong.imkit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sea_monster.resource.Resource;

import java.io.InputStream;
import java.net.URL;

/**
 * A local (file or content) image is decoded at once; an http(s) one is fetched on a worker thread
 * and shown unless another resource was set meanwhile.
 */
public class AsyncImageView extends ImageView {

	private Resource resource;

	public AsyncImageView(Context context) {
		super(context);
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setResource(final Resource resource) {
		this.resource = resource;
		final Uri uri = resource == null ? null : resource.getUri();
		if (uri == null) {
			setImageBitmap(null);
			return;
		}
		String scheme = uri.getScheme();
		if ("http".equals(scheme) || "https".equals(scheme)) {
			new Thread(() -> {
				final Bitmap bitmap = load(uri);
				post(() -> {
					if (AsyncImageView.this.resource == resource) {
						setImageBitmap(bitmap);
					}
				});
			}, "AsyncImageView").start();
		} else {
			setImageBitmap(load(uri));
		}
	}

	private Bitmap load(Uri uri) {
		String scheme = uri.getScheme();
		try {
			if (scheme == null || "file".equals(scheme)) {
				return BitmapFactory.decodeFile(uri.getPath());
			}
			InputStream in = ("http".equals(scheme) || "https".equals(scheme))
					? new URL(uri.toString()).openStream()
					: getContext().getContentResolver().openInputStream(uri);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				if (in != null) {
					in.close();
				}
			}
		} catch (Exception e) {
			return null;
		}
	}
}
