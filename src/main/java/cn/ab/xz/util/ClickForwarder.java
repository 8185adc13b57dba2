/*
 * Passes each click on unchanged to the listener given at construction; a null delegate throws on
 * the first click.
 */
package cn.ab.xz.util;

import android.view.View;

final class ClickForwarder implements View.OnClickListener {
	final View.OnClickListener delegate;

	ClickForwarder(View.OnClickListener onClickListener) {
		this.delegate = onClickListener;
	}

	@Override
	public void onClick(View v) {
		this.delegate.onClick(v);
	}
}
