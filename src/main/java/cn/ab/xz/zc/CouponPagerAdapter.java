/*
 * Pages a list of coupon lists, one ListView per page. Each ListView is built fresh in
 * instantiateItem and removed in destroyItem. The page view itself serves as the key object, so
 * isViewFromObject compares by identity. Rows use the platform two-line item, which the inner
 * adapter fills from that page's coupons.
 */
package cn.ab.xz.zc;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.ab.xz.util.BaseViewHolder;
import cn.ab.xz.util.SimpleListAdapter;

import com.jalvorix.mobao.android305.entity.coupon.CouponEntity;
import com.jalvorix.mobao.android305.utils.Misc;

import java.util.List;

/**
 * One page per coupon list, each a list with one row per coupon: name and value, then its
 * description and the day it ends.
 */
public class CouponPagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Held as given; null counts as zero pages.
     */
    private final List<List<CouponEntity>> pages;

    public CouponPagerAdapter(Context context, List<List<CouponEntity>> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ListView it added, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ListView listView = new ListView(context);
        // Each page gets its own adapter over pages.get(position).
        listView.setAdapter(new CouponListAdapter(pages.get(position)));
        container.addView(listView);
        return listView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ListView that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    private class CouponListAdapter extends SimpleListAdapter<CouponEntity, BaseViewHolder> {

        CouponListAdapter(List<CouponEntity> coupons) {
            super(context);
            // Sets the items field of SimpleListAdapter directly instead of going through a
            // setter.
            items = coupons;
        }

        @Override
        public BaseViewHolder createViewHolder(int position, ViewGroup parent) {
            // simple_list_item_2 provides the text1 and text2 views that bindViewHolder fills.
            return new BaseViewHolder(View.inflate(context, android.R.layout.simple_list_item_2, null));
        }

        @Override
        public void bindViewHolder(BaseViewHolder holder, int position) {
            View view = holder.rootView;
            // The first line is the name, two spaces, then ¥ and the value formatted by
            // Misc.formatDoubleMoney. The second line is the description and the end time,
            // separated by two spaces.
            CouponEntity coupon = getItemAt(position);
            ((TextView) view.findViewById(android.R.id.text1)).setText(
                    coupon.getCouponName() + "  ¥" + Misc.formatDoubleMoney(coupon.getCouponValue()));
            ((TextView) view.findViewById(android.R.id.text2)).setText(
                    coupon.getDescription() + "  " + coupon.getEndTime());
        }
    }
}
