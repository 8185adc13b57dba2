package com.jalvorix.zchat.rong.msg;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * Tells the other party that this user no longer follows them. It carries no fields.
 */
public class UnfollowMessage extends MessageContent {

  public UnfollowMessage() {
  }

  public UnfollowMessage(byte[] data) {
    super(data);
  }

  @Override
  public byte[] encode() {
    return "{}".getBytes(StandardCharsets.UTF_8);
  }
}
