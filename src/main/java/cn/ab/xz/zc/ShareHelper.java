package cn.ab.xz.zc;

/**
 * Hooks of the app's share channels (cn.ab.xz.util.ShareDialog and the grid GroupMaskAdapter).
 */
public class ShareHelper {

    /**
     * Told which channel a tapped share cell is ("wechat", "circle", "qq", "qzone", "weibo",
     * "zchat") before it shares; false stops that share.
     */
    public interface OnChannelClickListener {
        boolean onChannelClick(String channelType);
    }
}
