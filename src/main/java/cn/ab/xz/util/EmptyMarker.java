package cn.ab.xz.util;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * A message content without anything to show. The chat list shows no date on a sent one, and
 * shows the date again on the message after it.
 */
public class EmptyMarker extends MessageContent {

    public EmptyMarker() {
    }

    public EmptyMarker(byte[] data) {
        super(data);
    }

    @Override
    public byte[] encode() {
        return "{}".getBytes(StandardCharsets.UTF_8);
    }
}
