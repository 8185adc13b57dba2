package com.jalvorix.zchat.rong.msg;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * Announces that a user joined a chat room. It carries no fields.
 */
public class JoinChatRoomMessage extends MessageContent {

  public JoinChatRoomMessage() {
  }

  public JoinChatRoomMessage(byte[] data) {
    super(data);
  }

  @Override
  public byte[] encode() {
    return "{}".getBytes(StandardCharsets.UTF_8);
  }
}
