/*
 * Shows a horizontally scrolling row of tabs that follows a ViewPager. setViewPager installs an
 * inner page listener on the pager and calls notifyDataSetChanged, which rebuilds one tab per page
 * as an icon, red-dot or text view, depending on the interfaces the adapter implements. While
 * pages scroll, the listener stores the current position and fraction, scrolls the strip toward
 * that tab and invalidates, so onDraw slides the indicator. A selected page's tab gets the
 * selected text colour. Unless textOnlyTabs is set, tabs alternate with weighted spacers, and
 * every lookup maps tab i to child 2i+1.
 */
package com.jalvorix.mobao.android305.library;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ab.xz.util.TabStripLayoutListener;
import cn.ab.xz.util.TabClickListener;
import cn.ab.xz.util.SavedStateCreator;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.activity.user.FindAppActivity;

import java.util.Locale;

public class PagerSlidingTabStrip extends HorizontalScrollView
{

	/**
	 * An adapter implements this to get icon tabs; notifyDataSetChanged checks it before
	 * TabTitleProvider, so an adapter that implements both gets icons.
	 */
	public static interface TabIconProvider
	{
		public int getIconResId(int position);
	}

	/**
	 * An adapter implements this to get red-dot tabs: each title still comes from getPageTitle,
	 * and the dot type for that position comes from getRedDotType.
	 */
	public static interface TabTitleProvider
	{
		public String getRedDotType(int position);
	}

	/**
	 * Carries currentPosition across a state save so the indicator returns under the same tab; the
	 * parcel holds the superclass state followed by that one int, and both constructors and
	 * writeToParcel keep that order.
	 */
	public static class SavedState extends BaseSavedState
	{

		public static final Creator<SavedState> CREATOR = new SavedStateCreator();
		int currentPosition;

		private SavedState(final Parcel in)
		{
			super(in);
			this.currentPosition = in.readInt();
		}

		/**
		 * Ignores the listener argument and reads the parcel exactly as the private constructor
		 * does.
		 */
		public SavedState(final Parcel in,
				final TabStripLayoutListener layoutListener)
		{
			this(in);
		}

		public SavedState(final Parcelable superState)
		{
			super(superState);
		}

		@Override
		public void writeToParcel(final Parcel dest, final int flags)
		{
			super.writeToParcel(dest, flags);
			dest.writeInt(this.currentPosition);
		}
	}

	/**
	 * Installed on the ViewPager by setViewPager; each callback first updates the strip and then
	 * forwards the event to pageChangeListener when one is set.
	 */
	class TabPageChangeListener implements ViewPager.OnPageChangeListener
	{

		private TabPageChangeListener()
		{
		}

		@Override
		public void onPageScrollStateChanged(final int state)
		{
			// Zero is ViewPager's idle state: once a drag or fling settles, the strip snaps to the
			// current page's tab with no partial offset.
			if (state == 0)
			{
				scrollToTab(PagerSlidingTabStrip.this,
						getViewPager(PagerSlidingTabStrip.this)
								.getCurrentItem(), 0);
			}

			if (PagerSlidingTabStrip.this.pageChangeListener != null)
			{
				PagerSlidingTabStrip.this.pageChangeListener
						.onPageScrollStateChanged(state);
			}

		}

		@Override
		public void onPageScrolled(final int position,
				final float positionOffset, final int positionOffsetPixels)
		{
			// onDraw reads currentPosition and positionOffset to place the indicator, so both are
			// set before the invalidate below.
			setCurrentPosition(PagerSlidingTabStrip.this, position);
			PagerSlidingTabStrip.this.positionOffset = positionOffset;

			// Converts swipe progress to pixels using the width of the tab at position.
			// For example, offset 0.5 over a 200px tab scrolls 100px further.
			scrollToTab(
					PagerSlidingTabStrip.this,
					position,
					(int) (positionOffset * PagerSlidingTabStrip.this.tabsContainer
							.getChildAt(PagerSlidingTabStrip.this.textOnlyTabs ? position
									: position * 2 + 1).getWidth()));

			PagerSlidingTabStrip.this.invalidate();

			if (PagerSlidingTabStrip.this.pageChangeListener != null)
			{
				PagerSlidingTabStrip.this.pageChangeListener.onPageScrolled(
						position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(final int position)
		{

			PagerSlidingTabStrip.this.selectedPosition = position;

			if (PagerSlidingTabStrip.this.pageChangeListener != null)
			{
				PagerSlidingTabStrip.this.pageChangeListener
						.onPageSelected(position);
			}
			// Every child goes back to the normal colour first; then only the selected tab gets
			// the selected colour.
			updateTabTextColors();
			// Text-only tabs sit at the child index equal to their position; otherwise spacers sit
			// between tabs, so page 2, for example, is child 5.
			if (PagerSlidingTabStrip.this.textOnlyTabs)
			{
				final View childAt = tabsContainer.getChildAt(position);
				// RedDotTextView is a LinearLayout, not a TextView, so it needs its own branch to
				// colour its inner title.
				if (childAt instanceof TextView)
				{
					((TextView) childAt)
							.setTextColor(getSelectedTextColor(PagerSlidingTabStrip.this));
				}
				else if (childAt instanceof RedDotTextView)
				{
					((RedDotTextView) childAt)
							.setTextColor(getSelectedTextColor(PagerSlidingTabStrip.this));
				}

			}
			else
			{
				final View childAt = tabsContainer.getChildAt(position * 2 + 1);
				if (childAt instanceof TextView)
				{
					((TextView) childAt)
							.setTextColor(getSelectedTextColor(PagerSlidingTabStrip.this));
				}
				else if (childAt instanceof RedDotTextView)
				{
					((RedDotTextView) childAt)
							.setTextColor(getSelectedTextColor(PagerSlidingTabStrip.this));
				}

			}

		}

	}

	/**
	 * The constructor reads index 0 of this array as the text size and index 1 as the text colour.
	 */
	private static final int[] ATTRS = new int[] { android.R.attr.textSize,
			android.R.attr.textColor };
	/**
	 * The only listener the strip puts on the pager; outside code listens through
	 * pageChangeListener, which this one forwards to.
	 */
	private final TabPageChangeListener pageListener = new TabPageChangeListener();
	public ViewPager.OnPageChangeListener pageChangeListener;

	private Activity activity;
	private ViewPager viewPager;
	private int tabCount;
	/**
	 * Index of the page the pager is scrolling from. It is saved in SavedState, and together with
	 * positionOffset it places the indicator.
	 */
	private int currentPosition = 0;
	public int selectedPosition;
	/**
	 * Fraction of the way from currentPosition toward the next tab, as last reported by
	 * onPageScrolled.
	 */
	private float positionOffset = 0;
	private int indicatorColor = 0xFF666666;
	private int underlineColor = 0x1A000000;
	private int dividerColor = 0x1A000000;
	private boolean shouldExpand = false;
	private boolean allCaps = true;
	/**
	 * The values from scrollOffset through dividerWidth are dp and textSize is sp; the constructor
	 * turns them into pixels before any XML attribute replaces them.
	 */
	private int scrollOffset = 52;
	private int indicatorHeight = 8;
	private int underlineHeight = 2;
	private int dividerPadding = 12;
	private int tabPadding = 24;
	private int dividerWidth = 1;
	private int textSize = 12;
	private int tabTextColor = 0xFF666666;
	private int selectedTextColor = 0xFF666666;
	private Typeface tabTypeface = null;
	private int tabTypefaceStyle = Typeface.DEFAULT.getStyle();
	/**
	 * Last x passed to scrollTo, kept so a repeated target skips the call.
	 */
	private int lastScrollX = 0;
	private int tabBackgroundResId = R.drawable.background_tab;
	private FindAppActivity.OnTabClickListener tabClickListener;

	private Locale locale;

	/**
	 * Chooses the child layout: true puts tab i at child index i, false interleaves weighted
	 * spacers so tab i is at index 2i+1.
	 */
	private boolean textOnlyTabs = false;

	/**
	 * When false, onDraw paints neither the indicator nor the underline.
	 */
	public boolean showIndicator = true;

	/**
	 * The only child of this scroll view; it holds the tab views and, when textOnlyTabs is false,
	 * the spacers.
	 */
	private LinearLayout tabsContainer;

	private Paint rectPaint;
	private Paint dividerPaint;
	/**
	 * With shouldExpand, tabs get expandedTabLayoutParams (zero width, weight 1, so they share the
	 * width equally); otherwise defaultTabLayoutParams gives each tab its wrapped width.
	 */
	private LinearLayout.LayoutParams defaultTabLayoutParams;
	private LinearLayout.LayoutParams expandedTabLayoutParams;

	public PagerSlidingTabStrip(final Context context)
	{
		this(context, null);
	}

	public PagerSlidingTabStrip(final Context context,
			final AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public PagerSlidingTabStrip(final Context context,
			final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		// Fill-viewport stretches the container to the visible width when the tabs are narrower,
		// and clearing will-not-draw lets onDraw run, which a ViewGroup otherwise skips.
		setFillViewport(true);
		setWillNotDraw(false);

		this.tabsContainer = new LinearLayout(context);
		this.tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		this.tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		addView(this.tabsContainer);

		final DisplayMetrics dm = getResources().getDisplayMetrics();
		// Converts the dp defaults to pixels with the screen density; for example, 52dp at density
		// 2.0 becomes 104px. XML values read below are already in pixels.
		this.scrollOffset = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, this.scrollOffset, dm);
		this.indicatorHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, this.indicatorHeight, dm);
		this.underlineHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, this.underlineHeight, dm);
		this.dividerPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, this.dividerPadding, dm);
		this.tabPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, this.tabPadding, dm);
		this.dividerWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, this.dividerWidth, dm);
		this.textSize = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, this.textSize, dm);

		// get system attrs (android:textSize and android:textColor)

		final TypedArray systemAttrs = context.obtainStyledAttributes(attrs, ATTRS);
		// android:textSize and android:textColor are read first, so the custom attributes at
		// indexes 7 and 8, read later, win when both are given.
		this.textSize = systemAttrs.getDimensionPixelSize(0, this.textSize);
		this.tabTextColor = systemAttrs.getColor(1, this.tabTextColor);

		// recycle hands the TypedArray back for reuse, so nothing may be read from systemAttrs
		// after this.
		systemAttrs.recycle();
		// get custom attrs
		final TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.PagerSlidingTabStrip);
		this.indicatorColor = array.getColor(0, this.indicatorColor);
		this.underlineColor = array.getColor(1, this.underlineColor);
		this.dividerColor = array.getColor(2, this.dividerColor);
		this.indicatorHeight = array.getDimensionPixelSize(3,
				this.indicatorHeight);
		this.underlineHeight = array.getDimensionPixelSize(4,
				this.underlineHeight);
		this.dividerPadding = array.getDimensionPixelSize(5,
				this.dividerPadding);
		this.tabPadding = array.getDimensionPixelSize(6, this.tabPadding);
		this.tabBackgroundResId = array.getResourceId(11,
				this.tabBackgroundResId);
		this.shouldExpand = array.getBoolean(12, this.shouldExpand);
		this.scrollOffset = array.getDimensionPixelSize(10,
				this.scrollOffset);
		this.allCaps = array.getBoolean(13, this.allCaps);

		this.textSize = array.getDimensionPixelSize(7, this.textSize);
		this.tabTextColor = array.getColor(8, this.tabTextColor);
		this.textOnlyTabs = array.getBoolean(14, this.textOnlyTabs);
		this.selectedTextColor = array.getColor(9, this.selectedTextColor);

		array.recycle();

		this.rectPaint = new Paint();
		this.rectPaint.setAntiAlias(true);
		this.rectPaint.setStyle(Paint.Style.FILL);

		this.dividerPaint = new Paint();
		this.dividerPaint.setAntiAlias(true);
		this.dividerPaint.setStrokeWidth(this.dividerWidth);

		this.defaultTabLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		this.expandedTabLayoutParams = new LinearLayout.LayoutParams(0,
				LayoutParams.FILL_PARENT, 1.0f);

		// The locale is used only to uppercase titles on platforms without setAllCaps.
		if (this.locale == null)
		{
			this.locale = getResources().getConfiguration().locale;
		}
	}

	/**
	 * An ImageButton is neither a TextView nor a RedDotTextView, so addTab skips its colour
	 * branches and updateTextStyles leaves it unstyled.
	 */
	private void addIconTab(final int position, final int resId)
	{
		final ImageButton tab = new ImageButton(getContext());
		tab.setImageResource(resId);
		addTab(position, tab);
	}

	/**
	 * Scrolls so the tab at position, moved on by offset pixels, ends up scrollOffset pixels from
	 * the left edge. Example: tab left 300, offset 50 and scrollOffset 104 give scrollTo(246, 0).
	 */
	private void updateScrollPosition(final int position, final int offset)
	{
		// With no tabs there is no child to measure, so getChildAt would return null.
		if (this.tabCount == 0)
		{
			return;
		}

		int newScrollX = this.tabsContainer.getChildAt(
				this.textOnlyTabs ? position : position * 2 + 1).getLeft()
				+ offset;

		// Only the first tab at rest keeps its plain left edge; in every other case scrollOffset
		// pixels of the content before the target stay visible.
		if (position > 0 || offset > 0)
		{
			newScrollX -= this.scrollOffset;
		}

		// Avoids redundant scrollTo calls when repeated onPageScrolled events produce the same
		// target.
		if (newScrollX != this.lastScrollX)
		{
			this.lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}

	}

	/**
	 * Static read of tabClickListener, which stays null until setTabClickListener is called.
	 */
	public static FindAppActivity.OnTabClickListener readTabClickListener(
			final PagerSlidingTabStrip psts)
	{
		return psts.tabClickListener;
	}

	/**
	 * The dot type goes to RedDotTextView.setTextAndType, which ties the tab to the shared red-dot
	 * cache entry for that type.
	 */
	private void addRedDotTab(final int position, final String title,
			final String type)
	{

		final RedDotTextView tab = new RedDotTextView(getContext());
		tab.setTextAndType(title, type);

		addTab(position, tab);

	}

	/**
	 * Colours, wires and inserts one tab. Tabs must arrive in order from 0, as
	 * notifyDataSetChanged adds them, because the spacer layout and the index mapping depend on
	 * it.
	 */
	private void addTab(final int position, final View tab)
	{

		tab.setFocusable(true);

		// Tab 0 starts in the selected colour and every other tab in the normal one;
		// onPageSelected recolours them later.
		if (position == 0)
		{
			if (tab instanceof TextView)
			{
				((TextView) tab).setTextColor(this.selectedTextColor);
			}
			else if (tab instanceof RedDotTextView)
			{
				((RedDotTextView) tab).setTextColor(this.selectedTextColor);
			}
		}
		else
		{
			if (tab instanceof TextView)
			{
				((TextView) tab).setTextColor(this.tabTextColor);
			}
			else if (tab instanceof RedDotTextView)
			{
				((RedDotTextView) tab).setTextColor(this.tabTextColor);
			}
		}

		tab.setOnClickListener(new TabClickListener(this, position, tab));
		final int tabPaddingLeftRight = this.tabPadding;
		if (this.textOnlyTabs)
		{
			tab.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
			// In text-only mode the tab is inserted at index position, so its child index equals
			// its tab position.
			this.tabsContainer
					.addView(
							tab,
							position,
							this.shouldExpand ? this.expandedTabLayoutParams
									: this.defaultTabLayoutParams);
		}
		else
		{
			// each tab is followed by a weighted spacer; the first tab is also preceded by one
			final TextView line = new TextView(getContext());
			final LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lineParams.weight = 1;
			line.setLayoutParams(lineParams);
			// Tab 0 adds spacer, tab and spacer at indexes 0 to 2; each later tab i adds the tab
			// and then a spacer, putting tab 1 at 3 and tab 2 at 5.
			if (position == 0)
			{
				this.tabsContainer.addView(line);
				tab.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
				this.tabsContainer
						.addView(
								tab,
								this.shouldExpand ? this.expandedTabLayoutParams
										: this.defaultTabLayoutParams);

				final TextView line1 = new TextView(getContext());
				final LinearLayout.LayoutParams line1Params = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				line1Params.weight = 1;

				line1.setLayoutParams(line1Params);
				this.tabsContainer.addView(line1);
			}
			else
			{
				tab.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
				this.tabsContainer
						.addView(
								tab,
								this.shouldExpand ? this.expandedTabLayoutParams
										: this.defaultTabLayoutParams);
				this.tabsContainer.addView(line);
			}

		}
	}

	/**
	 * A centred, single-line text tab; its size, typeface and caps are applied later by
	 * updateTextStyles.
	 */
	private void addTextTab(final int position, final String title)
	{

		final TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();

		addTab(position, tab);

	}

	/**
	 * Applies text size, typeface and caps to every TextView child, the empty spacers included,
	 * and to each RedDotTextView's inner title; ImageButton tabs are skipped. It only reaches tabs
	 * that exist, so it runs after they are built.
	 */
	private void updateTextStyles()
	{
		for (int i = 0; i < this.tabsContainer.getChildCount(); i++)
		{
			final View v = this.tabsContainer.getChildAt(i);
			if (v instanceof TextView)
			{
				final TextView tab = (TextView) v;
				tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
				tab.setTypeface(this.tabTypeface, this.tabTypefaceStyle);
				if (this.allCaps)
				{
					// setAllCaps exists from API 14; older platforms instead have the title text
					// itself uppercased with the stored locale.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
					{
						tab.setAllCaps(true);
					}
					else
					{
						tab.setText(tab.getText().toString()
								.toUpperCase(this.locale));
					}

				}
			}
			else if (v instanceof RedDotTextView)
			{
				// The title lives in the inner textView, so styling targets that view rather than
				// the LinearLayout.
				final TextView tab = ((RedDotTextView) v).textView;
				tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
				tab.setTypeface(this.tabTypeface, this.tabTypefaceStyle);
				if (this.allCaps)
				{
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
					{
						tab.setAllCaps(true);
					}
					else
					{
						tab.setText(tab.getText().toString()
								.toUpperCase(this.locale));
					}

				}
			}
		}

	}

	public Activity getActivity()
	{
		return this.activity;
	}

	public int getDividerColor()
	{
		return this.dividerColor;
	}

	public int getDividerPadding()
	{
		return this.dividerPadding;
	}

	public int getIndicatorColor()
	{
		return this.indicatorColor;
	}

	public int getIndicatorHeight()
	{
		return this.indicatorHeight;
	}

	public int getScrollOffset()
	{
		return this.scrollOffset;
	}

	public boolean getShouldExpand()
	{
		return this.shouldExpand;
	}

	public int getTabBackground()
	{
		return this.tabBackgroundResId;
	}

	public FindAppActivity.OnTabClickListener getTabClickListener()
	{
		return this.tabClickListener;
	}

	public int getTabPaddingLeftRight()
	{
		return this.tabPadding;
	}

	public int getTextColor()
	{
		return this.tabTextColor;
	}

	public int getTextSize()
	{
		return this.textSize;
	}

	public int getUnderlineColor()
	{
		return this.underlineColor;
	}

	public int getUnderlineHeight()
	{
		return this.underlineHeight;
	}

	/**
	 * Rebuilds every tab from the pager's adapter, so setViewPager must have run first. Text and
	 * red-dot tabs need non-null page titles, because toString is called on them.
	 */
	public void notifyDataSetChanged()
	{

		// Clearing every child, spacers included, keeps the index mapping right for the new tab
		// count.
		this.tabsContainer.removeAllViews();
		this.tabCount = this.viewPager.getAdapter().getCount();
		for (int i = 0; i < this.tabCount; i++)
		{

			// The adapter type decides each tab's kind: an icon provider comes first, then a
			// red-dot provider, and any other adapter gives plain text titles.
			if (this.viewPager.getAdapter() instanceof TabIconProvider)
			{
				addIconTab(i,
						((TabIconProvider) this.viewPager.getAdapter())
								.getIconResId(i));
			}
			else if (this.viewPager.getAdapter() instanceof TabTitleProvider)
			{
				addRedDotTab(
						i,
						this.viewPager.getAdapter().getPageTitle(i).toString(),
						((TabTitleProvider) this.viewPager.getAdapter())
								.getRedDotType(i));
			}
			else
			{
				addTextTab(i,
						this.viewPager.getAdapter().getPageTitle(i).toString());
			}

		}

		// Styling runs once, after all tabs exist, so it reaches every TextView child.
		updateTextStyles();

		getViewTreeObserver().addOnGlobalLayoutListener(
				new TabStripLayoutListener(this));

	}

	@Override
	protected void onDraw(final Canvas canvas)
	{
		super.onDraw(canvas);

		// Nothing is drawn in the layout editor or before tabs exist; otherwise the current tab
		// lookup would be null.
		if (isInEditMode() || this.tabCount == 0)
		{
			return;
		}

		final int height = getHeight();

		// draw indicator line

		this.rectPaint.setColor(this.indicatorColor);

		// default: line below current tab
		View currentTab;

		// Finds the current tab through the same index mapping used when the tabs were added.
		if (this.textOnlyTabs)
		{
			currentTab = this.tabsContainer.getChildAt(this.currentPosition);
		}
		else
		{
			currentTab = this.tabsContainer
					.getChildAt(this.currentPosition * 2 + 1);
		}
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();

		// if there is an offset, start interpolating left and right coordinates
		// between current and next tab
		if (this.positionOffset > 0f
				&& this.currentPosition < this.tabCount - 1)
		{

			// Runs only while partly scrolled with a tab after the current one, so the last tab
			// never looks past the end.
			View nextTab;
			if (this.textOnlyTabs)
			{
				nextTab = this.tabsContainer
						.getChildAt(this.currentPosition + 1);
			}
			else
			{
				nextTab = this.tabsContainer
						.getChildAt((this.currentPosition + 1) * 2 + 1);
			}

			final float nextTabLeft = nextTab.getLeft();
			final float nextTabRight = nextTab.getRight();

			// Linear interpolation between the two tabs' edges. Example: offset 0.25, current tab
			// 0 to 200 and next tab 200 to 400 give a line from 50 to 250.
			lineLeft = this.positionOffset * nextTabLeft + (1f - this.positionOffset)
					* lineLeft;
			lineRight = this.positionOffset * nextTabRight + (1f - this.positionOffset)
					* lineRight;
		}

		if (this.showIndicator)
		{
			canvas.drawRect(lineLeft, height - this.indicatorHeight, lineRight,
					height, this.rectPaint);

			// draw underline
			this.rectPaint.setColor(this.underlineColor);
			// The underline is painted after the indicator, so where the two overlap at the bottom
			// edge the underline colour shows.
			canvas.drawRect(0, height - this.underlineHeight,
					this.tabsContainer.getWidth(), height, this.rectPaint);
		}

	}

	/**
	 * state must be a SavedState from onSaveInstanceState, or the cast throws; only
	 * currentPosition is restored before a new layout is requested.
	 */
	@Override
	public void onRestoreInstanceState(final Parcelable state)
	{
		final SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		this.currentPosition = savedState.currentPosition;
		requestLayout();
	}

	@Override
	public Parcelable onSaveInstanceState()
	{
		final Parcelable superState = super.onSaveInstanceState();
		final SavedState savedState = new SavedState(superState);
		savedState.currentPosition = this.currentPosition;
		return savedState;
	}

	public void setActivity(final Activity activity)
	{
		this.activity = activity;

	}

	/**
	 * Takes effect at the next updateTextStyles call, such as the one in notifyDataSetChanged.
	 */
	public void setAllCaps(final boolean allCaps)
	{
		this.allCaps = allCaps;
	}

	public void setDividerColor(final int dividerColor)
	{
		this.dividerColor = dividerColor;
		invalidate();
	}

	public void setDividerColorResource(final int resId)
	{
		this.dividerColor = getResources().getColor(resId);
		invalidate();
	}

	public void setDividerPadding(final int dividerPadding)
	{
		this.dividerPadding = dividerPadding;
		invalidate();
	}

	public void setIndicatorColor(final int indicatorColor)
	{
		this.indicatorColor = indicatorColor;
		invalidate();
	}

	public void setIndicatorColorResource(final int resId)
	{
		this.indicatorColor = getResources().getColor(resId);
		invalidate();
	}

	public void setIndicatorHeight(final int indicatorLineHeightPx)
	{
		this.indicatorHeight = indicatorLineHeightPx;
		invalidate();
	}

	/**
	 * Clients listen here rather than on the pager, because setViewPager replaces the pager's
	 * listener with the strip's own, which forwards to this one.
	 */
	public void setOnPageChangeListener(final ViewPager.OnPageChangeListener listener)
	{
		this.pageChangeListener = listener;
	}

	public void setScrollOffset(final int scrollOffsetPx)
	{
		this.scrollOffset = scrollOffsetPx;
		invalidate();
	}

	/**
	 * shouldExpand is read only when tabs are added, so existing tabs keep their layout params
	 * until notifyDataSetChanged runs again.
	 */
	public void setShouldExpand(final boolean shouldExpand)
	{
		this.shouldExpand = shouldExpand;
		requestLayout();
	}

	public void setTabBackground(final int resId)
	{
		this.tabBackgroundResId = resId;
	}

	public void setTabClickListener(final FindAppActivity.OnTabClickListener listener)
	{
		this.tabClickListener = listener;
	}

	public void setTabPaddingLeftRight(final int paddingPx)
	{
		this.tabPadding = paddingPx;
		updateTextStyles();
	}

	public void setTextColor(final int textColor)
	{
		this.tabTextColor = textColor;
		updateTextStyles();
	}

	public void setTextColorResource(final int resId)
	{
		this.tabTextColor = getResources().getColor(resId);
		updateTextStyles();
	}

	public void setTextSize(final int textSizePx)
	{
		this.textSize = textSizePx;
		updateTextStyles();
	}

	public void setTypeface(final Typeface typeface, final int style)
	{
		this.tabTypeface = typeface;
		this.tabTypefaceStyle = style;
		updateTextStyles();
	}

	public void setUnderlineColor(final int underlineColor)
	{
		this.underlineColor = underlineColor;
		invalidate();
	}

	public void setUnderlineColorResource(final int resId)
	{
		this.underlineColor = getResources().getColor(resId);
		invalidate();
	}

	public void setUnderlineHeight(final int underlineHeightPx)
	{
		this.underlineHeight = underlineHeightPx;
		invalidate();
	}

	/**
	 * viewPager is stored before the adapter check, so it stays set even when the exception is
	 * thrown; after the check, the strip's listener replaces whatever the pager had, and the tabs
	 * are built.
	 */
	public void setViewPager(final ViewPager pager)
	{
		this.viewPager = pager;

		if (pager.getAdapter() == null)
		{
			throw new IllegalStateException(
					"ViewPager does not have adapter instance.");
		}

		pager.setOnPageChangeListener(this.pageListener);

		notifyDataSetChanged();
	}

	/**
	 * Resets every child, spacers included, to the normal colour; onPageSelected then recolours
	 * the selected tab.
	 */
	public void updateTabTextColors()
	{
		final int count = this.tabsContainer.getChildCount();
		for (int i = 0; i < count; i++)
		{
			final View v = this.tabsContainer.getChildAt(i);
			if (v instanceof TextView)
			{
				((TextView) v).setTextColor(this.tabTextColor);
			}
			else if (v instanceof RedDotTextView)
			{
				((RedDotTextView) v).setTextColor(this.tabTextColor);
			}

		}
	}

	/**
	 * Static access to private state for callers that hold only a reference to the strip;
	 * setCurrentPosition returns the value it stored.
	 */
	public static int setCurrentPosition(final PagerSlidingTabStrip psts,
			final int currentPosition)
	{
		return psts.currentPosition = currentPosition;
	}

	public static ViewPager getViewPager(final PagerSlidingTabStrip psts)
	{
		return psts.viewPager;
	}

	/**
	 * Delegates to updateScrollPosition, which does nothing while there are no tabs.
	 */
	public static void scrollToTab(final PagerSlidingTabStrip psts,
			final int position, final int offset)
	{
		psts.updateScrollPosition(position, offset);

	}

	public static int getCurrentPosition(final PagerSlidingTabStrip psts)
	{
		return psts.currentPosition;
	}

	public static int getSelectedTextColor(final PagerSlidingTabStrip psts)
	{
		return psts.selectedTextColor;
	}

}
