package cn.ab.xz.zc;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvorix.mobao.android305.entity.coupon.CouponEntity;
import com.jalvorix.mobao.android305.utils.Misc;

import java.util.List;

/**
 * One page per coupon list, each a list with one row per coupon: name and value, then its
 * description and the day it ends.
 */
public class CouponPagerAdapter extends PagerAdapter {
    private final Context context;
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
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ListView listView = new ListView(context);
        listView.setAdapter(new CouponListAdapter(pages.get(position)));
        container.addView(listView);
        return listView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private class CouponListAdapter extends BaseAdapter {
        private final List<CouponEntity> coupons;

        CouponListAdapter(List<CouponEntity> coupons) {
            this.coupons = coupons;
        }

        @Override
        public int getCount() {
            return coupons == null ? 0 : coupons.size();
        }

        @Override
        public CouponEntity getItem(int position) {
            return coupons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : View.inflate(context, android.R.layout.simple_list_item_2, null);
            CouponEntity coupon = getItem(position);
            ((TextView) view.findViewById(android.R.id.text1)).setText(
                    coupon.getCouponName() + "  ¥" + Misc.formatDoubleMoney(coupon.getCouponValue()));
            ((TextView) view.findViewById(android.R.id.text2)).setText(
                    coupon.getDescription() + "  " + coupon.getEndTime());
            return view;
        }
    }
}
