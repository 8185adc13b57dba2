// Stand-in for the IM SDK: an image message, as JSON with its thumbnail, local and uploaded uris.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class ImageMessage extends MessageContent {

	private Uri thumUri;
	private Uri localUri;
	private Uri remoteUri;

	private ImageMessage(Uri thumUri, Uri localUri) {
		this.thumUri = thumUri;
		this.localUri = localUri;
	}

	public ImageMessage(byte[] data) {
		try {
			JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
			thumUri = uri(json.optString("thumUri", null));
			localUri = uri(json.optString("localPath", null));
			remoteUri = uri(json.optString("imageUri", null));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static Uri uri(String s) {
		return s == null ? null : Uri.parse(s);
	}

	public static ImageMessage obtain(Uri thumUri, Uri localUri) {
		return new ImageMessage(thumUri, localUri);
	}

	public Uri getLocalUri() {
		return localUri;
	}

	public Uri getRemoteUri() {
		return remoteUri;
	}

	public void setRemoteUri(Uri remoteUri) {
		this.remoteUri = remoteUri;
	}

	@Override
	public byte[] encode() {
		try {
			JSONObject json = new JSONObject();
			// The thumbnail is written only as its uri string under thumUri, whereas the SDK's
			// ImageMessage sends the thumbnail image itself, Base64-encoded, under content.
			json.put("thumUri", thumUri == null ? null : thumUri.toString());
			json.put("localPath", localUri == null ? null : localUri.toString());
			json.put("imageUri", remoteUri == null ? null : remoteUri.toString());
			return json.toString().getBytes(StandardCharsets.UTF_8);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
