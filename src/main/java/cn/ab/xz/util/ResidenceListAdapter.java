/*
 * Lists places of residence, optionally grouped under letter headers; every row carries its own
 * header view, which is shown only at the start of a group.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatResidence;

public class ResidenceListAdapter extends BaseListAdapter2<ZChatResidence, ItemHolder> {
	/**
	 * Defaults to true through the one-argument constructor; when false, headers are hidden and
	 * names are left-aligned.
	 */
	private boolean showLetters;

	public ResidenceListAdapter(Context context) {
		this(context, true);
	}

	public ResidenceListAdapter(Context context, boolean showLetters) {
		super(context);
		this.showLetters = showLetters;
	}

	@Override
	public void bindViewHolder(ItemHolder holder, int position) {
		bindResidenceHolder((ResidenceHolder) holder, position);
	}

	public void bindResidenceHolder(ResidenceHolder holder, int position) {
		ZChatResidence residence = getItemAt(position);
		holder.letterView.setText(residence.getLetter());
		holder.residenceView.setText(residence.getResidence());
		// A header shows for the first row and wherever the letter differs from the row above, so
		// letters A, A, B give visible, hidden, visible. Groups only form if the items are sorted
		// by letter.
		if (showLetters) {
			if (position == 0) {
				holder.letterView.setVisibility(View.VISIBLE);
			} else {
				if (residence.getLetter().equals(
						getItemAt(position - 1).getLetter())) {
					holder.letterView.setVisibility(View.GONE);
				} else {
					holder.letterView.setVisibility(View.VISIBLE);
				}
			}
			// Both branches set visibility and gravity, so a recycled row never keeps the previous
			// row's state.
			holder.residenceView.setGravity(Gravity.CENTER);
		} else {
			holder.letterView.setVisibility(View.GONE);
			holder.residenceView.setGravity(Gravity.LEFT);
		}
	}

	@Override
	public ItemHolder createViewHolder(int viewType, ViewGroup parent) {
		return createResidenceHolder(viewType, parent);
	}

	public ResidenceHolder createResidenceHolder(int viewType, ViewGroup parent) {
		return new ResidenceHolder(mInflater.inflate(R.layout.zchat_item_residence, null));
	}

	public static class ResidenceHolder extends ItemHolder {
		public final TextView letterView;
		public final TextView residenceView;

		public ResidenceHolder(View itemView) {
			super(itemView);
			this.letterView = (TextView) itemView.findViewById(R.id.letter);
			this.residenceView = (TextView) itemView.findViewById(R.id.residence);
		}
	}

}
