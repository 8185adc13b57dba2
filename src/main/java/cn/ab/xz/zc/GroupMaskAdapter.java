package cn.ab.xz.zc;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ab.xz.util.ShareDialog;

import com.jalvorix.mobao.android305.entity.newmall.CommodityShareInfo;

/**
 * The group-buy mask's grid of share channels: the app's share channels (ShareDialog's cells,
 * sharing as they do) shown in place, with no dialog around them.
 */
public class GroupMaskAdapter extends BaseAdapter {
    private final ShareDialog channels;
    private final BaseAdapter cells;

    public GroupMaskAdapter(Activity activity, CommodityShareInfo shareInfo) {
        channels = ShareDialog.channelsOf(activity, shareInfo);
        cells = channels.newGridAdapter();
    }

    public void setOnChannelClickListener(ShareHelper.OnChannelClickListener listener) {
        channels.setOnChannelClickListener(listener);
    }

    @Override
    public int getCount() {
        return cells.getCount();
    }

    @Override
    public Object getItem(int position) {
        return cells.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return cells.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return cells.getView(position, convertView, parent);
    }
}
