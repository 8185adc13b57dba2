/*
 * Keeps the row view that the adapters tag with this holder.
 */
package cn.ab.xz.util;

import android.view.View;

public class ItemHolder {
	public final View itemView;
	public ItemHolder(View itemView) {
		this.itemView = itemView;
	}
}
