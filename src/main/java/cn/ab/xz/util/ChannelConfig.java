/*
 * Holds a static channel list seeded with one entry, an empty second list, and a check that the
 * app's channel value is "appsearch".
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.utils.Misc;

import java.util.ArrayList;
import java.util.List;

public class ChannelConfig {
	public final static List<String> channels = new ArrayList<String>();
	public final static List<String> unusedChannels = new ArrayList<String>();

	static {
		channels.add("UChd");
	}

	public static boolean isAppSearchChannel() {
		return "appsearch".equals(Misc.getChannelValue());
	}
}
