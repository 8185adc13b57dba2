/*
 * When the header's post button is tapped, asks the adapter's context to refresh, and does nothing
 * if that context is not Refreshable.
 */
package cn.ab.xz.util;

import android.view.View;

class AlbumHeaderClickListener implements View.OnClickListener {
	final AlbumAdapter adapter;
	AlbumHeaderClickListener(AlbumAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		if(adapter.context instanceof Refreshable){
			((Refreshable)adapter.context).refresh();
		}
	}
}
