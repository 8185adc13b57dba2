package cn.ab.xz.zc;

import android.app.Activity;

import cn.ab.xz.util.ShareDialog;

import com.jalvorix.mobao.android305.entity.newmall.CommodityShareInfo;

/**
 * The app's share sheet (cn.ab.xz.util.ShareDialog) for a commodity's share info, shown when
 * made; a listener hears the channel tapped before it shares.
 */
public class BaseSharePopup extends ShareDialog {

    /** Told the channel tapped ("wechat", "circle", "qq", "qzone", "weibo", "zchat"); false stops that share. */
    public interface OnShareChannelClickListener {
        boolean onShareChannelClick(String platform);
    }

    public BaseSharePopup(Activity activity, CommodityShareInfo shareInfo) {
        super(activity, shareInfo);
    }

    public void setOnShareChannelClickListener(final OnShareChannelClickListener listener) {
        setOnChannelClickListener(new ShareHelper.OnChannelClickListener() {
            @Override
            public boolean onChannelClick(String channelType) {
                return listener.onShareChannelClick(channelType);
            }
        });
    }
}
