/*
 * Residence list adapter for AddFriendActivity's filter. It puts a "不限" entry with id "#" ahead of
 * the supplied residences, and a null list clears the items.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.zchat.entity.ZChatResidence;
import com.jalvorix.zchat.presenter.activity.AddFriendActivity;

import java.util.ArrayList;
import java.util.List;

public class ResidenceFilterAdapter extends ResidenceListAdapter {
	
	final AddFriendActivity activity;

	public ResidenceFilterAdapter(AddFriendActivity activity,
			Context context, boolean isAdmin) {
		super(context, isAdmin);
		this.activity = activity;
	}
	
	@Override
	public void setItems(List<ZChatResidence> residences) {
		if (residences != null) {
			// Sized one larger for the extra leading entry, so 5 residences give 6 items with the
			// extra entry at index 0.
			this.items = new ArrayList<ZChatResidence>(residences.size() + 1);
			this.items.add(new ZChatResidence("#", "不限"));
			this.items.addAll(residences);
		} else {
            this.items = null;
		}
		
		// Also runs for a null list, so the view empties as well.
		this.notifyDataSetChanged();
	}
}
