package com.jalvorix.zchat.rong.msg;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * Tells the other party that this user now follows them. It carries no fields.
 */
public class FollowMessage extends MessageContent {

  public FollowMessage() {
  }

  public FollowMessage(byte[] data) {
    super(data);
  }

  @Override
  public byte[] encode() {
    return "{}".getBytes(StandardCharsets.UTF_8);
  }
}
