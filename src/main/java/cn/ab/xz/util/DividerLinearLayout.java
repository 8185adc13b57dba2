package cn.ab.xz.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * <p>A LinearLayout that draws dividers between its visible children.</p>
 * <p>The divider, showDividers and dividerPadding attributes are read from the
 * given style. Dividers are drawn only if showDividers contains the middle flag.</p>
 */
public class DividerLinearLayout extends LinearLayout {


	/**
	 * The order fixes the indices read in the constructor: 0 is divider, 1 is showDividers, 2 is
	 * dividerPadding.
	 */
	private static final int[] DIVIDER_ATTRS = new int[]{android.R.attr.divider,
			android.R.attr.showDividers, android.R.attr.dividerPadding};
	
	private Drawable dividerDrawable;
	
	private int dividerPadding;
	
	private int dividerWidth;
	
	private int dividerHeight;
	
	private int showDividers;


	/**
	 * Constructor.
	 *
	 * @param context context used to resolve the style
	 * @param defStyle style holding the divider attributes
	 *
	 */
	public DividerLinearLayout (Context context, int defStyle) {
		// Only the context goes to the superclass, and no attribute set is passed, so divider
		// settings come from defStyle alone.
		super(context);

		// Load attributes from style.
		TypedArray array = context.obtainStyledAttributes(null, DIVIDER_ATTRS, defStyle, 0);
		// Going through setDividerDrawable also caches the drawable's intrinsic size and turns on
		// drawing when a drawable is present.
		setDividerDrawable(array.getDrawable(0)); // 0 is offset to divider.
		dividerPadding = array.getDimensionPixelSize(2, 0);
		showDividers = array.getInteger(1, 0);
		array.recycle();

	}

	
	/**
	 * Draw horizontal divider.  Calculates the boundary of divider and
	 * renders it on the canvas.
	 *
	 */
	private void drawHorizontalDivider(Canvas canvas, int top) {
		// The divider spans the content width, inset by padding plus dividerPadding on each side.
		// Width 300, side paddings 10 and dividerPadding 5 give bounds from 15 to 285.
		dividerDrawable.setBounds(getPaddingLeft() + dividerPadding, top,
				getWidth() - getPaddingRight() - dividerPadding, top + dividerHeight);
		dividerDrawable.draw(canvas);
	}


	/**
	 * Test to see if a divider should be shown before the child at the given index.
	 *
	 * @return <code>true<code/> if a divider comes before the child, <code>false<code/>
	 *         otherwise.
	 */
	private boolean hasDividerBeforeChild(int childIndex) {
		boolean hasDividerBeforeChildAt = false;
		// Index 0 and an index equal to the child count always give false, so only dividers
		// between children are reported.
		if (childIndex != 0 && childIndex != getChildCount()
				&& (showDividers & SHOW_DIVIDER_MIDDLE) != 0) {
			// A divider appears only if an earlier child is not GONE, so leading GONE children
			// never produce a divider above the first visible one.
			for (int i = childIndex - 1; i >= 0; i--) {
				if (getChildAt(i).getVisibility() != View.GONE) {
					hasDividerBeforeChildAt = true;
					break;
				}
			}
		}
		return hasDividerBeforeChildAt;
	}


	/**
	 * Draw vertical divider.  Calculates the boundary of divider and
	 * renders it on passed in canvas.
	 *
	 */
	private void drawVerticalDivider(Canvas canvas, int left) {
		// This mirrors the horizontal case: height inset by padding plus dividerPadding at top and
		// bottom, and dividerWidth wide from left.
		dividerDrawable.setBounds(left, getPaddingTop() + dividerPadding,
				left + dividerWidth, getHeight() - getPaddingBottom() - dividerPadding);
		dividerDrawable.draw(canvas);
	}

	
	/**
	 * Draw the dividers of a vertical layout.
	 *
	 */
	private void drawVerticalDividers(Canvas canvas) {

		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {

			View child = getChildAt(i);
			// GONE children get no divider. The divider is painted into the margin reserved for it
			// in measureChildWithMargins.
			if (child != null && child.getVisibility() != View.GONE && hasDividerBeforeChild(i)) {
				LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
				// Subtracting topMargin moves back to the start of the gap reserved above the
				// child, where the divider goes.
				drawHorizontalDivider(canvas, child.getTop() - layoutParams.topMargin);	
			}
		}

		if (hasDividerBeforeChild(childCount)) {
			View child = getChildAt(childCount - 1);
			int bottom = 0;
			if (child == null) {
				bottom = getHeight() - getPaddingBottom() - dividerHeight;
			} else {
				bottom = child.getBottom();
			}
			drawHorizontalDivider(canvas, bottom);
		}
	}


	/**
	 * Draw the dividers of a horizontal layout.
	 *
	 */
	private void drawHorizontalDividers(Canvas canvas) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);

			if (child != null && child.getVisibility() != View.GONE && hasDividerBeforeChild(i)) {
				LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
				drawVerticalDivider(canvas, child.getLeft() - layoutParams.leftMargin);
			}
		}

		if (hasDividerBeforeChild(childCount)) {
			View child = getChildAt(childCount - 1);
			int right = 0;
			if (child == null) {
				right = getWidth() - getPaddingRight() - dividerWidth;
			} else {
				right = child.getRight();
			}
			drawVerticalDivider(canvas, right);
		}
	}


	/**
	 * Method overridden to adjust for dividers.
	 */
	@Override
	protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
			int parentHeightMeasureSpec, int heightUsed) {

		// Check to see if divider will appear before or after the child.
		int childIndex = indexOfChild(child);
		// Any orientation other than VERTICAL is treated as horizontal.
		int orientation = getOrientation();
		LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();

		// Add margins based on divider location and orientation.
		if (hasDividerBeforeChild(childIndex)) {
			if (orientation == VERTICAL) {
				// This assignment replaces any margin from the layout params; it does not add to
				// it. Children with a divider before them lose their own top or left margin.
				layoutParams.topMargin = dividerHeight;
			} else {
				layoutParams.leftMargin = dividerWidth;
			}
		}

		int count = getChildCount();
		if (childIndex == count - 1 && hasDividerBeforeChild(count)) {
			if (orientation == VERTICAL) {
				layoutParams.bottomMargin = dividerHeight;
			} else {
				layoutParams.rightMargin = dividerWidth;
			}
		}
		// Margins must be set before this call so the measured space includes room for the
		// divider.
		super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed,
				parentHeightMeasureSpec, heightUsed);
	}


	/**
	 * Draws the dividers before the regular drawing.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// Without a drawable nothing is drawn here. setWillNotDraw also keeps onDraw from running
		// in that case.
		if (dividerDrawable != null) {
			if (getOrientation() == LinearLayout.VERTICAL) {
				drawVerticalDividers(canvas);
			} else {
				drawHorizontalDividers(canvas);
			}
		}
		// Children are drawn later, in dispatchDraw, so they paint over the dividers wherever the
		// two overlap.
		super.onDraw(canvas);
	}
	
	
	/**
	 * Set a drawable to be used as a divider between items.
	 *
	 * @param dividerDrawable Divider drawable to render between items.
	 */
	@Override
	public void setDividerDrawable(Drawable dividerDrawable) {
		// Setting the same drawable again skips the size update and the relayout.
		if (dividerDrawable != this.dividerDrawable) {
			this.dividerDrawable = dividerDrawable;
			if (dividerDrawable != null) {
				// The intrinsic size sets both the divider thickness and the margin reserved for
				// it.
				dividerWidth = dividerDrawable.getIntrinsicWidth();
				dividerHeight = dividerDrawable.getIntrinsicHeight();
			} else {
				dividerWidth = 0;
				dividerHeight = 0;
			}
			// A ViewGroup skips onDraw unless this flag is cleared, so it must track whether a
			// drawable is present.
			setWillNotDraw(dividerDrawable == null);
			// The margins depend on the divider size, so children must be measured again.
			requestLayout();
		}
	}

}
