package com.jalvorix.zchat.rong.msg;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * Announces that a user left a chat room. It carries no fields.
 */
public class QuitChatRoomMessage extends MessageContent {

  public QuitChatRoomMessage() {
  }

  public QuitChatRoomMessage(byte[] data) {
    super(data);
  }

  @Override
  public byte[] encode() {
    return "{}".getBytes(StandardCharsets.UTF_8);
  }
}
