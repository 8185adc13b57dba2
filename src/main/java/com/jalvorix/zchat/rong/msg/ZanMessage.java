package com.jalvorix.zchat.rong.msg;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * A like (zan) notice. It carries no fields.
 */
public class ZanMessage extends MessageContent {

  public ZanMessage() {
  }

  public ZanMessage(byte[] data) {
    super(data);
  }

  @Override
  public byte[] encode() {
    return "{}".getBytes(StandardCharsets.UTF_8);
  }
}
