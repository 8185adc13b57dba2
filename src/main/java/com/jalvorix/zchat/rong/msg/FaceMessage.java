/*
 * Serialises an emoticon's optional label as a UTF-8 JSON object for the messaging library: the
 * byte constructor parses the emoText key and encode writes it back.
 */
package com.jalvorix.zchat.rong.msg;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * An animated face (emoticon). emoText names it in previews and may be null.
 */
public class FaceMessage extends MessageContent {

  private String emoText;

  public FaceMessage() {
  }

  public FaceMessage(byte[] data) {
    try {
      // A payload without the emoText key leaves the field null; text that is not a JSON object
      // fails with IllegalArgumentException.
      emoText = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("emoText", null);
    } catch (JSONException e) {
      throw new IllegalArgumentException(e);
    }
  }

  public String getEmoText() {
    return emoText;
  }

  @Override
  public byte[] encode() {
    try {
      return new JSONObject().put("emoText", emoText).toString().getBytes(StandardCharsets.UTF_8);
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }
}
