package cn.ab.xz.zc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvorix.mobao.android305.entity.RedDotEntity;
import com.jalvorix.mobao.android305.entity.spectacular.RecentlyUpdateSpectacularAccount;
import com.jalvorix.mobao.android305.model.RedDotModel2;

import java.util.List;

/**
 * One row per public account: its name (marked when it has unread articles), then its latest
 * article and when it was updated. It shows the list it is given, which the caller keeps current.
 */
public class SpectacularAccountAdapter extends BaseAdapter {
    private final Context context;
    private final List<RecentlyUpdateSpectacularAccount> accounts;

    public SpectacularAccountAdapter(Context context, List<RecentlyUpdateSpectacularAccount> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public RecentlyUpdateSpectacularAccount getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : View.inflate(context, android.R.layout.simple_list_item_2, null);
        RecentlyUpdateSpectacularAccount account = getItem(position);
        RedDotEntity dot = RedDotModel2.redDotCache == null || RedDotModel2.redDotCache.getMap() == null ? null
                : RedDotModel2.redDotCache.getMap().get(account.getPublicnumberid());
        boolean unread = dot != null && dot.isShow();
        ((TextView) view.findViewById(android.R.id.text1)).setText(
                (unread ? "● " : "") + account.getPublicnumbername());
        ((TextView) view.findViewById(android.R.id.text2)).setText(
                account.getArticletitle() + "  " + account.getUpdatetime());
        return view;
    }
}
