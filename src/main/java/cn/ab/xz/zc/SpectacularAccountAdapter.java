package cn.ab.xz.zc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ab.xz.util.BaseViewHolder;
import cn.ab.xz.util.SimpleListAdapter;

import com.jalvorix.mobao.android305.entity.RedDotEntity;
import com.jalvorix.mobao.android305.entity.spectacular.RecentlyUpdateSpectacularAccount;
import com.jalvorix.mobao.android305.model.RedDotModel2;

import java.util.List;

/**
 * One row per public account: its name (marked when it has unread articles), then its latest
 * article and when it was updated. It shows the list it is given, which the caller keeps current.
 */
public class SpectacularAccountAdapter extends SimpleListAdapter<RecentlyUpdateSpectacularAccount, BaseViewHolder> {

    public SpectacularAccountAdapter(Context context, List<RecentlyUpdateSpectacularAccount> accounts) {
        super(context);
        items = accounts;
    }

    @Override
    public BaseViewHolder createViewHolder(int position, ViewGroup parent) {
        return new BaseViewHolder(View.inflate(mContext, android.R.layout.simple_list_item_2, null));
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        RecentlyUpdateSpectacularAccount account = getItemAt(position);
        RedDotEntity dot = RedDotModel2.redDotCache == null || RedDotModel2.redDotCache.getMap() == null ? null
                : RedDotModel2.redDotCache.getMap().get(account.getPublicnumberid());
        boolean unread = dot != null && dot.isShow();
        ((TextView) holder.rootView.findViewById(android.R.id.text1)).setText(
                (unread ? "● " : "") + account.getPublicnumbername());
        ((TextView) holder.rootView.findViewById(android.R.id.text2)).setText(
                account.getArticletitle() + "  " + account.getUpdatetime());
    }
}
