// Stand-in for the IM SDK: a plain text message, as JSON {"content": ...}.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class TextMessage extends MessageContent {

	private String content;

	private TextMessage(String content) {
		this.content = content;
	}

	public TextMessage(byte[] data) {
		try {
			content = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("content", null);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static TextMessage obtain(String text) {
		return new TextMessage(text);
	}

	public String getContent() {
		return content;
	}

	@Override
	public byte[] encode() {
		try {
			// Only content is encoded, whereas the SDK's TextMessage also encodes an extra field.
			return new JSONObject().put("content", content).toString().getBytes(StandardCharsets.UTF_8);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
