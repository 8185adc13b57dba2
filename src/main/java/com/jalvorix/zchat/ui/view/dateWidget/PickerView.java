/*
 * Draws a vertical wheel of strings on a Canvas and lets the user drag or fling it. The selected
 * slot stays at selectedIndex while the list itself rotates: dragging moves scrollOffset, and each
 * time it passes half a row spacing one item moves from one end of the list to the other and the
 * offset wraps. On release, a fast swipe starts an ObjectAnimator with a PickerAnimationListener,
 * while a slow one schedules ScrollTask on the Timer every 10 ms to post to PickerHandler. The
 * static accessors expose the offset, the task and the rotations to code outside the class.
 */
package com.jalvorix.zchat.ui.view.dateWidget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import cn.ab.xz.util.PickerAnimationListener;
import cn.ab.xz.util.PickerHandler;

import com.jalvorix.zchat.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView extends View {
	/**
	 * spaceRatio times minTextSize is the row spacing in pixels, 2.8 * 40 = 112 by default.
	 * Because it is static, every PickerView shares it, so any constructor with attributes or any
	 * call to setMARGIN_ALPHA changes it for all of them.
	 */
	public static float spaceRatio = 2.8f;

	private float maxTextSize = 80;
	private float minTextSize = 40;
	private float maxAlpha = 255;
	private float minAlpha = 120;

	/**
	 * Must be odd so the selected line has the same number of lines above and below it; the
	 * attribute constructor rejects even values.
	 */
	private int NumberLine = 3;   //draw lines (single numbers)
	private int normalColor = 3355443;
	private int selectedColor = Color.BLUE;

	private Paint mPaint;

	private int mMinimumVelocity;
	private int mMaximumVelocity;
	/** How far a touch may move before it counts as a drag (the touch slop). */
	private int distanceTolerance;
	VelocityTracker mVelocityTracker;
	/**
	 * current selected item
	 */
	private int selectedIndex;
	private List<String> items;

	/**
	 * y  for scroll
	 */
	private float scrollOffset = 0;

	private ScrollTask scrollTask;

	private Timer timer;

	private int viewWidth;

	private int viewHeight;

	private boolean ready = false;

	private OnSelectListener onSelectListener;

	private static int scrollDuration = 1500;

	public PickerView(Context context) {
		super(context);
		init(context);
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PickerView);

		maxTextSize = a.getDimension(R.styleable.PickerView_picker_maxsize, maxTextSize);
		minTextSize = a.getDimension(R.styleable.PickerView_picker_minsize, minTextSize);
		normalColor = a.getColor(R.styleable.PickerView_picker_normal_color, normalColor);
		selectedColor = a.getColor(R.styleable.PickerView_picker_selected_color, selectedColor);
		// The attribute gives the spacing in pixels and is turned back into a ratio; its default
		// of spaceRatio * minTextSize leaves the current ratio unchanged.
		spaceRatio = a.getDimension(R.styleable.PickerView_picker_space_distance, spaceRatio * minTextSize) / minTextSize;
		NumberLine = a.getInteger(R.styleable.PickerView_picker_number, NumberLine);
		if (NumberLine % 2 == 0) {
			throw new RuntimeException("number must be is odd");
		}
		init(context);
	}

	public static float getScrollOffset(PickerView pickerView) {
		return pickerView.scrollOffset;
	}

	public static float setScrollOffset(PickerView pickerView, float scrollOffset) {
		pickerView.scrollOffset = scrollOffset;
		return scrollOffset;
	}

	public static ScrollTask setScrollTask(PickerView pickerView, ScrollTask scrollTask) {
		pickerView.scrollTask = scrollTask;
		return scrollTask;
	}

	public static ScrollTask getScrollTask(PickerView pickerView) {
		return pickerView.scrollTask;
	}

	public static void dispatchSelected(PickerView pickerView) {
		pickerView.notifySelected();
	}

	public static int getDistanceTolerance(PickerView pickerView) {
		return pickerView.distanceTolerance;
	}

	public static float getMinTextSize(PickerView pickerView) {
		return pickerView.minTextSize;
	}

	public static float getMaxTextSize(PickerView pickerView) {
		return pickerView.maxTextSize;
	}

	public static void moveLastToFirst(PickerView pickerView) {
		pickerView.rotateBackward();
	}

	public static void moveFirstToLast(PickerView pickerView) {
		pickerView.rotateForward();
	}

	/**
	 * Reports the item at selectedIndex only when a listener has been set.
	 */
	private void notifySelected() {
		if (onSelectListener != null) {
			onSelectListener.onItemSelected(items.get(selectedIndex));
		}
	}

	private void rotateForward() {
		String item = items.get(0);
		items.remove(0);
		items.add(item);
	}

	private void rotateBackward() {
		String item = items.get(items.size() - 1);
		items.remove(items.size() - 1);
		items.add(0, item);
	}

	private void recycleVelocityTracker() {
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	/**
	 * Snaps an offset under 0.0001 to zero. Otherwise it replaces any running task with a new one
	 * that fires at once and then every 10 ms, so at most one settle task runs.
	 */
	private void startSmoothScroll() {
		if (Math.abs(scrollOffset) < 0.0001) {
			scrollOffset = 0;
		} else {
			if (scrollTask != null) {
				scrollTask.cancel();
				scrollTask = null;
			}
			scrollTask = new ScrollTask(handler);
			timer.schedule(scrollTask, 0, 10);
		}
	}

	/**
	 * Runs on the Timer's own thread and only sends an empty message, so the offset changes happen
	 * on the thread the handler is bound to.
	 */
	public class ScrollTask extends TimerTask {

		Handler handler;

		public ScrollTask(Handler handler) {
			this.handler = handler;
		}

		@Override
		public void run() {
			handler.sendMessage(handler.obtainMessage());
		}

	}

	Handler handler = new PickerHandler(this);

	/**
	 * The row offset is spacing * position shifted by the drag, on the side given by direction (-1
	 * above, +1 below). With spacing 112, position 1 and scrollOffset 20, the row above sits 92 px
	 * above centre and the row below 132 px below it, so both move 20 px down. The text comes from
	 * selectedIndex + direction * position, so that index must exist.
	 */
	private void drawItem(Canvas canvas, int position, int direction) {
		float offset = spaceRatio * minTextSize * position + direction * scrollOffset;
		float scale = computeScale(viewHeight / (NumberLine + 1), offset);
		mPaint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
		mPaint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));
		float x = (float) (viewWidth / 2.0);
		float y = (float) (viewHeight / 2.0 + direction * offset);
		FontMetricsInt fmi = mPaint.getFontMetricsInt();
		// Subtracting half of top plus bottom centres the glyphs vertically on y instead of
		// putting the baseline there.
		float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
		canvas.drawText(items.get(selectedIndex + direction * position), x, baseline, mPaint);
	}


	private void init(Context context) {
		final ViewConfiguration configuration = ViewConfiguration.get(getContext());
		mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
		mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
		distanceTolerance = configuration.getScaledTouchSlop();
		timer = new Timer();
		items = new ArrayList<String>();

		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setColor(normalColor);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (timer == null) {
			timer = new Timer();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (scrollTask != null) {
			scrollTask.cancel();
			scrollTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The tracker gets every event, including the ACTION_UP whose velocity decides between
		// fling and settle.
		addMovement(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				onTouchDown(event);
				break;
			case MotionEvent.ACTION_MOVE:
				onTouchMove(event);
				break;
			case MotionEvent.ACTION_UP:
				// Velocity is measured in pixels per 100 ms and capped at the maximum fling
				// velocity; the two branches below cover every value, so each release either
				// flings or settles.
				mVelocityTracker.computeCurrentVelocity(100, mMaximumVelocity);
				int initialVelocity = (int) mVelocityTracker.getYVelocity();
				if ((Math.abs(initialVelocity) > mMinimumVelocity)) {
					// Fling distance is twice the drag plus two view heights downward, or minus
					// one height upward. Either way it is cut to whole rows: drag 50, height 300 and
					// spacing 112 give 700, cut to 672, which is six rows.
					int movey = (int) (event.getY() - downY) * 2;
					if(movey > 0) {
						movey = movey+getMeasuredHeight()*2;
						movey = (movey - movey % (int)(spaceRatio *minTextSize));
					} else {
						movey = movey+(-getMeasuredHeight());
						movey = (movey - movey % (int)(spaceRatio *minTextSize));
					}
					ObjectAnimator objectAnimator = new ObjectAnimator();

					objectAnimator = ObjectAnimator.ofInt(this, "xyz",movey);
					objectAnimator.addUpdateListener(new PickerAnimationListener(this,movey));
					objectAnimator.setInterpolator(new DecelerateInterpolator());
					objectAnimator.setDuration(scrollDuration);
					objectAnimator.start();
				} else if (initialVelocity <= mMinimumVelocity && initialVelocity >= -mMinimumVelocity) {
					startSmoothScroll();
				}
				recycleVelocityTracker();
				break;
			case MotionEvent.ACTION_CANCEL:
				startSmoothScroll();
				recycleVelocityTracker();
				break;
			default:
				break;
		}
		return true;
	}

	private float lastTouchY;
	float downY;

	private void onTouchDown(MotionEvent event) {
		// Cancelling the settle task lets a new touch stop a wheel that is still moving to rest.
		if (scrollTask != null) {
			scrollTask.cancel();
			scrollTask = null;
		}
		lastTouchY = event.getY();
	}

	private void onTouchMove(MotionEvent event) {
		// Keeps scrollOffset within half a spacing of zero. With spacing 112, an offset of 60
		// passes 56, so the last item moves to the front, the item above becomes selected, and the
		// offset becomes 60 - 112 = -52.
		scrollOffset += event.getY() - lastTouchY;
		if (scrollOffset > spaceRatio * minTextSize / 2) {
			rotateBackward();
			scrollOffset -= spaceRatio * minTextSize;
		} else if (scrollOffset < -spaceRatio * minTextSize / 2) {
			rotateForward();
			scrollOffset += spaceRatio * minTextSize;
		}
		lastTouchY = event.getY();

		invalidate();
	}

	private void addMovement(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
	}

	private void drawCenterItem(Canvas canvas) {
		// s is viewHeight / (NumberLine + 1) in integer arithmetic; with the defaults, 360 / 4 =
		// 90. A centred item gets scale 1 (size 80, alpha 255), and at offset 45 the scale is
		// 0.75, giving size 70. The colour is set before the alpha because Paint.setColor also
		// replaces the alpha.
		float scale = this.computeScale(viewHeight / (NumberLine + 1), scrollOffset);
		mPaint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
		if (scale == 0) {
			mPaint.setColor(normalColor);
		} else {
			mPaint.setColor(selectedColor);
		}
		mPaint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));
		float x = (float) (viewWidth / 2.0);
		float y = (float) (viewHeight / 2.0 + scrollOffset);
		FontMetricsInt fmi = mPaint.getFontMetricsInt();
		float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
		canvas.drawText(items.get(selectedIndex), x, baseline, mPaint);
		// Neighbours are drawn in normalColor. The loop draws NumberLine / 2 + 1 items on each
		// side, so with NumberLine 3 and the selection centred by setData, the list needs at least
		// five items.
		mPaint.setColor(normalColor);
		for (int i = 1; i < NumberLine / 2 + 2; i++) {
			drawItem(canvas, i, -1);
			drawItem(canvas, i, 1);
		}
	}

	/**
	 * Returns the parabola 1 - (x/s)^2 clamped at zero: 1 at the centre and 0 at a distance of s
	 * or more.
	 */
	private float computeScale(float s, float x) {
		float scale = (float) (1 - Math.pow(x / s, 2));
		return scale < 0 ? 0 : scale;
	}

	public String getSelectedContent() {
		return items.get(selectedIndex);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// ready is set in onMeasure, so nothing is drawn before viewWidth and viewHeight exist.
		if (ready) {
			drawCenterItem(canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height ignores the height spec: (NumberLine - 0.5) * spacing + maxTextSize, which is
		// 2.5 * 112 + 80 = 360 with the defaults. Without an exact width, the width is minTextSize
		// plus two spacings, 40 + 224 = 264.
		this.viewHeight = (int) ((NumberLine - 0.5) * (spaceRatio * minTextSize) + maxTextSize);

		int withModle = MeasureSpec.getMode(widthMeasureSpec);
		int withSize = MeasureSpec.getSize(widthMeasureSpec);
		if (withModle == MeasureSpec.EXACTLY) {
			this.viewWidth = withSize;
		} else {
			this.viewWidth = (int) (minTextSize + 2 * minTextSize * spaceRatio);
		}

		setMeasuredDimension(viewWidth, viewHeight);
		ready = true;
		invalidate();
	}

	public void setData(List<String> items) {
		// The given list is used directly, and rotations reorder it in place; centring
		// selectedIndex leaves equal room for neighbours on both sides.
		this.items = items;

		selectedIndex = items.size() / 2;
		invalidate();
	}

	public void setLineNumber(int NumberLine) {
		// viewHeight depends on NumberLine and is recomputed only on the next onMeasure.
		this.NumberLine = NumberLine;
	}

	public void setMARGIN_ALPHA(int MARGIN_ALPHA) {
		// Sets the row spacing in pixels by storing it as a ratio of minTextSize; this affects
		// every instance because spaceRatio is static.
		this.spaceRatio = MARGIN_ALPHA/minTextSize;
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}

	/**
	 * set current selected Item
	 *
	 * @param selected position later to be selected
	 */
	public void setSelected(int selected) {
		// Rotates the list until the chosen item sits at items.size() / 2: with 10 items and
		// selected 7, distance is -2, so two forward rotations bring that item to index 5.
		selectedIndex = selected;
		int distance = items.size()/2 - selectedIndex;
		Log.d("PickerViewTest2","currentSelected:" + selectedIndex + "::distance==" + distance);
		if (distance < 0) {
			for (int i = 0; i < -distance; i++) {
				rotateForward();
				selectedIndex--;
			}
		}else if (distance > 0) {
			for (int i = 0; i < distance; i++) {
				rotateBackward();
				selectedIndex++;
			}
		}
		invalidate();
	}

	/**
	 * set current selected Item
	 *
	 * @param str the selected item for  string
	 */
	public void setSelected(String str) {
		// Selects the first item equal to str; if none matches, nothing changes.
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).equals(str)) {
				setSelected(i);
				break;
			}
		}
	}

	public interface OnSelectListener {
		public void onItemSelected(String item);
	}
}
