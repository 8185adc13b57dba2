/*
 * Lists commodities with two row kinds: section titles and commodity rows showing image,
 * description, price and a currency icon. The overrides supply BaseListAdapter with views per
 * type, holders that look up only the child views of their type, and binding that fills those
 * views from the commodity at the position. A commodity's show type decides its row kind.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.market.Commodity;
import com.jalvorix.mobao.android305.utils.Misc;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TransferOutAdapter extends BaseListAdapter<Commodity, BaseListAdapter.ViewHolder> {

	public TransferOutAdapter(Context context, List<Commodity> list) {
		super(context, list);
	}

	@Override
	public View createItemView() {
		return View.inflate(context, R.layout.home_transferout_listview_item,
				null);
	}

	@Override
	public void bindViewHolder(ViewHolder holder, View view, int pos,
			ViewGroup parent) {
		bindView((TransferOutViewHolder) holder, view, pos, parent);
	}

	public void bindView(TransferOutViewHolder holder, View view, int pos,
			ViewGroup parent) {
		// Holder fields exist only for the row's own type, so each case touches just the views
		// that type's holder looked up.
		Commodity commodity = list.get(pos);
		switch (getItemViewType(pos)) {
		case 0:
			holder.title.setText(commodity.getCommoditytypename());
			break;

		case 1:// 显示图片 标题 价格 内容

			ImageLoader.getInstance().displayImage(list.get(pos).getBackgroundimageurl(), holder.image);
			holder.instruction.setText(list.get(pos).getDiscription());
			// The price is shown scaled to two decimal places by Misc.scale.
			holder.cash.setText(Misc.scale(list.get(pos).getPrice(), 2));
			holder.cash.setVisibility(View.VISIBLE);

			// Cost types 0 and 2 show the coin icon; any other cost type shows the diamond icon.
			if (commodity.getCosttype() == 2 || commodity.getCosttype() == 0) {
				holder.costImage
						.setBackgroundResource(R.drawable.lantavo_coin);
			} else {
				holder.costImage
						.setBackgroundResource(R.drawable.lantavo_diamond_input_password);
			}

			break;
		}

	}

	@Override
	public View createViewForType(int type) {
		if (type == 1) {
			return View.inflate(context,
					R.layout.home_transferout_listview_item, null);
		} else {
			return View.inflate(context,
					R.layout.home_transferout_listview_title_item, null);
		}
	}

	@Override
	public int getItemViewType(int pos) {

		// Show type 1 maps to view type 0, a title row, and show type 2 to view type 1, a
		// commodity row; any other show type yields a type outside the two declared.
		return list.get(pos).getShowType() - 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	public TransferOutViewHolder newHolder(View convertView, int type) {
		return new TransferOutViewHolder(convertView, getItemViewType(type));
	}

	@Override
	public ViewHolder createViewHolder(View convertView, int type) {
		return newHolder(convertView, type);
	}

	class TransferOutViewHolder extends ViewHolder {
		private TextView title, instruction, cash;

		private ImageView image;

		private ImageView costImage;

		/**
		 * Looks up only the child views of the given type; the fields of the other type stay null.
		 */
		public TransferOutViewHolder(View convertView, int type) {
			super(convertView);
			switch (type) {
			case 0:
				title = (TextView) convertView
						.findViewById(R.id.item_tranferout_title);
				break;
			case 1:
				image = (ImageView) convertView
						.findViewById(R.id.item_tranferout_image);
				// Sets a default picture when the holder is built, which stays until the image
				// loader delivers the commodity's image.
				image.setImageResource(R.drawable.transfor_out_default);
				
				instruction = (TextView) convertView
						.findViewById(R.id.item_tranferout_instruction);
				cash = (TextView) convertView
						.findViewById(R.id.item_tranferout_cash);

				costImage = (ImageView) convertView
						.findViewById(R.id.item_cost_image);

				break;
			}
		}
	}

}
