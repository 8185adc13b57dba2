package cn.ab.xz.zc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvorix.mobao.android305.entity.Brand;
import com.jalvorix.mobao.android305.presenter.activity.BrandActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per brand, by name; a tap opens the brand's products.
 */
public class BrandListAdapter extends BaseAdapter {
    private final Context context;
    private final List<Brand> brands = new ArrayList<Brand>();

    public BrandListAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<Brand> list) {
        brands.clear();
        if (list != null) {
            brands.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Brand getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : View.inflate(context, android.R.layout.simple_list_item_1, null));
        final Brand brand = getItem(position);
        view.setText(brand.getTagName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(BrandActivity.newIntent(context, brand));
            }
        });
        return view;
    }
}
