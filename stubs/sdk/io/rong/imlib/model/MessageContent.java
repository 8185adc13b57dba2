// Stand-in for the IM SDK: base of every message content; a content travels as JSON bytes.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A subclass writes its fields as JSON in encode() and reads them back in a public constructor
 * taking those bytes. Parceling goes through the same pair, under the subclass's name.
 */
public abstract class MessageContent implements Parcelable {

	public MessageContent() {
	}

	public MessageContent(byte[] data) {
	}

	public abstract byte[] encode();

	/** Builds a content of the given class from encoded bytes. */
	public static <T extends MessageContent> T decode(Class<T> type, byte[] data) {
		try {
			return type.getConstructor(byte[].class).newInstance((Object) data);
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot decode " + type.getName(), e);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getClass().getName());
		dest.writeByteArray(encode());
	}

	public static final Parcelable.Creator<MessageContent> CREATOR = new Parcelable.Creator<MessageContent>() {
		@Override
		public MessageContent createFromParcel(Parcel source) {
			String name = source.readString();
			byte[] data = source.createByteArray();
			try {
				return decode(Class.forName(name).asSubclass(MessageContent.class), data);
			} catch (ClassNotFoundException e) {
				throw new IllegalArgumentException(e);
			}
		}

		@Override
		public MessageContent[] newArray(int size) {
			return new MessageContent[size];
		}
	};
}
