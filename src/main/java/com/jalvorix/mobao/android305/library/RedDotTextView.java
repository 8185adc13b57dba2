/*
 * A tab view that pairs a title TextView with a RedDotView, both inflated into this horizontal
 * LinearLayout. setTextAndType sets the title and links the dot to the RedDotEntity for the given
 * type in the shared RedDotModel2 cache. When the cache holds no entity for that type, it creates
 * and stores one, then saves the cache.
 */
package com.jalvorix.mobao.android305.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.RedDotEntity;
import com.jalvorix.mobao.android305.model.RedDotModel2;
import com.jalvorix.mobao.android305.view.user.RedDotView;

public class RedDotTextView extends LinearLayout
{
	public TextView textView;
	private RedDotView mVRedDot;

	public RedDotTextView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		init(context);

	}

	public RedDotTextView(final Context context)
	{
		super(context);
		init(context);
	}

	public RedDotTextView(final Context context, final AttributeSet attrs,
			final int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(final Context context)
	{
		// Inflating with this as root attaches the layout to this view and returns it, so the
		// lookups below search the inflated children.
		final View v = View.inflate(context, R.layout.reddot_text, this);

		this.textView = (TextView) v.findViewById(R.id.reddot_text);
		this.mVRedDot = (RedDotView) v.findViewById(R.id.red_dot);
		setOrientation(HORIZONTAL);
	}

	public void setTextAndType(final String text, final String type)
	{
		// Any exception, including the one a null type causes at the equals call, is printed and
		// swallowed; the title already set stays in place.
		try
		{
			this.textView.setText(text);
			this.textView.setGravity(Gravity.CENTER);
			this.textView.setSingleLine();
			// Looking up before creating keeps a single entity per type in the cache map.
			RedDotEntity entity = RedDotModel2.redDotCache.getMap().get(type);
			if (entity == null)
			{
				entity = new RedDotEntity();
				entity.setType(type);
				RedDotModel2.redDotCache.getMap().put(type, entity);
			}
			if (type.equals(RedDotModel2.ZCHAT_SPECTACULAR_TYPE)
					|| type.equals(RedDotModel2.ZCHAT_MESSAGE_ROOT_TYPE2))
			{
				// Only these two types switch the dot to display mode 2; all other types leave the
				// view's setting unchanged.
				this.mVRedDot.displayMode = 2;
			}
			entity.setRedDotIcon(this.mVRedDot);

			RedDotModel2.saveCache();
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Colours only the title text, which is how the tab strip marks the selected tab.
	 */
	public void setTextColor(final int color)
	{
		this.textView.setTextColor(color);
	}
}
