/*
 * Serialises a gift notice that holds only the gift's name as a UTF-8 JSON object: obtain builds
 * one from a ZChatGift, the byte constructor parses a received payload, and encode produces the
 * bytes that are sent.
 */
package com.jalvorix.zchat.rong.msg;

import com.jalvorix.zchat.entity.ZChatGift;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Tells the receiver that a gift was given. It carries the gift's name, which may be null.
 */
public class GiftMessage extends MessageContent {

  private String name;

  public GiftMessage() {
  }

  public GiftMessage(byte[] data) {
    try {
      name = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("name", null);
    } catch (JSONException e) {
      throw new IllegalArgumentException(e);
    }
  }

  /**
   * Copies only getGiftname; gift must not be null, or the call throws NullPointerException.
   */
  public static GiftMessage obtain(ZChatGift gift) {
    GiftMessage message = new GiftMessage();
    message.name = gift.getGiftname();
    return message;
  }

  public String getName() {
    return name;
  }

  @Override
  public byte[] encode() {
    try {
      return new JSONObject().put("name", name).toString().getBytes(StandardCharsets.UTF_8);
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }
}
