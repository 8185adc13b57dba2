// Stand-in for the IM SDK: a link message with title, text, image and url, as JSON.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class RichContentMessage extends MessageContent {

	private String title;
	private String content;
	private String imgUrl;
	private String url;
	private String extra;

	private RichContentMessage(String title, String content, String imgUrl, String url) {
		this.title = title;
		this.content = content;
		this.imgUrl = imgUrl;
		this.url = url;
	}

	public RichContentMessage(byte[] data) {
		try {
			JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
			title = json.optString("title", null);
			content = json.optString("content", null);
			imgUrl = json.optString("imageUri", null);
			url = json.optString("url", null);
			extra = json.optString("extra", null);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static RichContentMessage obtain(String title, String content, String imgUrl, String url) {
		return new RichContentMessage(title, content, imgUrl, url);
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getUrl() {
		return url;
	}

	/** Free JSON text that the sender adds, for example a display style. */
	public String getExtra() {
		return extra;
	}

	@Override
	public byte[] encode() {
		try {
			JSONObject json = new JSONObject();
			json.put("title", title);
			json.put("content", content);
			json.put("imageUri", imgUrl);
			json.put("url", url);
			json.put("extra", extra);
			return json.toString().getBytes(StandardCharsets.UTF_8);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
