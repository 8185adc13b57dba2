/*
 * Footer that swaps between a progress view and a tip text. showLoading hides the text, shows
 * progress and fires the load callback, while the other show methods put up a message and end
 * loading. isLoading makes the callback fire once per loading spell. Clickability marks which
 * messages invite a retry: click-to-load and failure stay clickable, while plain text such as the
 * end message does not.
 */
package com.jalvorix.mobao.android305.view.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;

public class LoadView extends FrameLayout {
	private TextView tipsView;
	private View progressView;
	private Drawable tipsDrawable;
	private int drawablePadding;
	private boolean isLoading;

	public LoadView(Context context) {
		super(context);
		init(context, null);
	}

	public LoadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public LoadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/**
	 * Styled attributes exist only for the XML constructors; index 0 gives a drawable placed above
	 * the tip and index 1 its padding, which defaults to 0.
	 */
	private void init(Context context, AttributeSet attrs) {
		LayoutInflater.from(getContext()).inflate(R.layout.view_load, this, true);
		progressView = findViewById(R.id.progress);
		tipsView = ((TextView) findViewById(R.id.tips));
		isLoading = false;
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadView);
			tipsDrawable = typedArray.getDrawable(0);
			drawablePadding = (int) typedArray.getDimension(1, 0);
			typedArray.recycle();
			if (tipsDrawable != null) {
				// setCompoundDrawables draws nothing without bounds, so they are set to the
				// drawable's intrinsic size.
				tipsDrawable.setBounds(0, 0, tipsDrawable.getIntrinsicWidth(), tipsDrawable.getIntrinsicHeight());
				tipsView.setCompoundDrawables(null, tipsDrawable, null, null);
			}
			tipsView.setCompoundDrawablePadding(drawablePadding);
		}
	}

	public void showClickToLoad() {
		isLoading = false;
		if (!isClickable()) {
			setClickable(true);
		}
		progressView.setVisibility(View.GONE);
		tipsView.setVisibility(View.VISIBLE);
		tipsView.setText(getResources().getString(R.string.click_to_load));
	}

	public void showNoMore() {
		showText(getResources().getString(R.string.no_more));
	}

	public void showLoadFailed() {
		isLoading = false;
		if (!isClickable()) {
			setClickable(true);
		}
		progressView.setVisibility(View.GONE);
		tipsView.setVisibility(View.VISIBLE);
		tipsView.setText(getResources().getString(R.string.fail_to_load));
	}
	
	public void showText(String text) {
		isLoading = false;
		if (isClickable()) {
			setClickable(false);
		}
		progressView.setVisibility(View.GONE);
		tipsView.setVisibility(View.VISIBLE);
		tipsView.setText(text);
	}

	/**
	 * Calls made while already loading do nothing, so the listener never fires twice in a row;
	 * INVISIBLE keeps the tip's space, so the footer height stays steady.
	 */
	public void showLoading() {
		if (!isLoading) {
			isLoading = true;
			setClickable(false);
			tipsView.setVisibility(View.INVISIBLE);
			progressView.setVisibility(View.VISIBLE);
			if (onLoadListener != null) {
				onLoadListener.onLoad();
			}
		}
	}
	
	private OnLoadListener onLoadListener;

	public static interface OnLoadListener {
		public void onLoad();
	}

	public void setOnLoadListener(OnLoadListener onLoadListener) {
		this.onLoadListener = onLoadListener;
	}

}
