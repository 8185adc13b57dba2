/*
 * Lists string options for a single-choice dialog and marks the selected row with an icon, reading
 * the current choice from the Selection object each time a row is bound. The last row gets a
 * separate corner background from the other rows. The icon is hidden with INVISIBLE rather than
 * GONE, so it keeps its space and the text stays aligned.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorix.zchat.R;

import java.util.List;

public class SingleChoiceAdapter2 extends BaseViewAdapter{

	private ChoiceDialogFragment.Selection selector;
	
	
	public SingleChoiceAdapter2(Context context, List<String> strings, ChoiceDialogFragment.Selection select) {
		super(context, strings);
		this.selector = select;
	}

	@Override
	public View createItemView() {
		return View.inflate(context, R.layout.zchat_dialog_single_chioce_item, null);
	}

	@Override
	public void bindView(ViewHolder holder, View convertView, int position, ViewGroup parent) {
		bindChoiceItem((SingleChoiceHolder)holder, convertView, position, parent);
	}
	public void bindChoiceItem(SingleChoiceHolder holder, View convertView, int position, ViewGroup parent){
		// The cast requires every list entry to be a String, as the constructor's parameter type
		// gives.
		String text = (String)list.get(position);
		holder.textView.setText(text);
		// Both branches set a background because rows are reused; with three options, only
		// position 2 gets the corner drawable.
		if(position == list.size() - 1){
			holder.view.setBackgroundResource(R.drawable.zchat_item_slelect_corner);
		}else{
			holder.view.setBackgroundResource(R.drawable.zchat_item_slelect);
		}
		// The selection is read at bind time, so when it changes the list has to be rebound for
		// the mark to move.
		if(selector.getPosition() == position){
			holder.icon.setVisibility(View.VISIBLE);
		}else{
			holder.icon.setVisibility(View.INVISIBLE);
		}
		
	}

	@Override
	public ViewHolder createHolder(View convertView, int type) {
		return newChoiceHolder(convertView,  type);
	}
	
	public SingleChoiceHolder newChoiceHolder(View convertView, int type){
		return new SingleChoiceHolder(convertView);
	}
	
	
	public static class SingleChoiceHolder extends ViewHolder{
		private TextView textView;
		private ImageView icon;
		
		public SingleChoiceHolder(View root){
			super(root);
			textView = (TextView) root.findViewById(R.id.single_choice_dialog_text);
			icon = (ImageView) root.findViewById(R.id.single_choice_dialog_icon);
		}
	}
	
}
