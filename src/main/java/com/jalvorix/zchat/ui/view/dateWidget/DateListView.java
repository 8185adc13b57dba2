/*
 * Shows one scrolling column of the date picker: a ListView fixed at five rows of itemHeight whose
 * middle visible child (index 2) is the selection. setData binds a list and an adapter once, and
 * init attaches a DateListScrollListener built with this view. The static accessors give code
 * outside the class read and write access to the private geometry, text sizes, alphas and scroll
 * state. applyScaleEffect resizes and recolours the visible children, and
 * getCurrentSelectedPosition turns the pixel scroll into the adapter position under the middle
 * row.
 */
package com.jalvorix.zchat.ui.view.dateWidget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.ab.xz.util.DateListScrollListener;
import cn.ab.xz.util.DateWheelAdapter;

import com.jalvorix.zchat.R;

import java.util.List;

public class DateListView extends ListView {

	private Context context;
	private DateWheelAdapter adapter;

	private List<String> list;

	/**
	 * The row-rounding in getCurrentSelectedPosition divides by this value, so the rows must
	 * actually be this tall.
	 */
	private int itemHeight = getResources().getDimensionPixelOffset(R.dimen.zchat_cm_height2);// item高度

	private int centerPosition = 2;// 中间位置
	private int currentPosition = centerPosition;// 当前位置
	private int normalTextSize = (int) getResources().getDimension(R.dimen.zchat_font_size_medium);// 默认大小
	private int maxSize = (int) getResources().getDimension(R.dimen.zchat_font_size_sspecial_large);// 最大的放大值
	private float maxAlpha = 1.0f;// 最大的不透明度
	private float minAlpha = 0.4f;// 最小的不透明度

	private View selectedView;
	private int realScrollOffset;// 实际滑动距离

	/**
	 * Holds the column number handed to setData (0, 1 or 2 from CustomDateWidget); it stays -1
	 * until then.
	 */
	private int selectedIndex = -1;// 当做标记

	private int visibleItems = 5;// 显示几个

	int normalColor = R.color.zchat_cm_black_text5;
	int selectedColor = R.color.zchat_common_blue;

	public DateListView(Context context) {
		super(context);
		init(context);
	}

	public DateListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DateListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public static CustomDateWidget.DateChangeListener getListener(DateListView dateListView) {
		return dateListView.listener;
	}

	public static List<String> getList(DateListView dateListView) {
		return dateListView.list;
	}

	public static int getSelectedIndex(DateListView dateListView) {
		return dateListView.selectedIndex;
	}

	public static int getVisibleItems(DateListView dateListView) {
		return dateListView.visibleItems;
	}

	public static int getItemHeight(DateListView dateListView) {
		return dateListView.itemHeight;
	}

	public static View getSelectedView(DateListView dateListView) {
		return dateListView.selectedView;
	}

	public static View setSelectedView(DateListView dateListView, View selectedView) {
		dateListView.selectedView = selectedView;
		return selectedView;
	}

	public static int setCurrentPosition(DateListView dateListView, int currentPosition) {
		dateListView.currentPosition = currentPosition;
		return currentPosition;
	}

	public static int getCurrentPosition(DateListView dateListView) {
		return dateListView.currentPosition;
	}

	public static int getCenterPosition(DateListView dateListView) {
		return dateListView.centerPosition;
	}

	public static void updateItemScale(DateListView dateListView, float scale, float realAlpha) {
		dateListView.applyScaleEffect(scale, realAlpha);
	}

	public static int getRealScrollOffset(DateListView dateListView) {
		return dateListView.realScrollOffset;
	}

	public static int setRealScrollOffset(DateListView dateListView, int realScrollOffset) {
		dateListView.realScrollOffset = realScrollOffset;
		return realScrollOffset;
	}

	public static int getMaxTextSize(DateListView dateListView) {
		return dateListView.maxSize;
	}

	public static int getNormalTextSize(DateListView dateListView) {
		return dateListView.normalTextSize;
	}

	public static float getMaxAlpha(DateListView dateListView) {
		return dateListView.maxAlpha;
	}

	public static float getMinAlpha(DateListView dateListView) {
		return dateListView.minAlpha;
	}

	/**
	 * Works on visible child indexes, not adapter positions. The child below the middle one gets
	 * size scale, selectedColor and alpha realAlpha; the middle child gets the mirrored size
	 * normalTextSize + maxSize - scale and alpha maxAlpha - realAlpha + minAlpha, so the two sizes
	 * always sum to normalTextSize + maxSize. With realAlpha 1 the middle child gets 0.4. Every
	 * other child is reset to normal size, minAlpha and normalColor.
	 */
	private void applyScaleEffect(float scale, float realAlpha) {
		// 中间项放大到最大值时使用默认颜色，否则使用选中颜色
		int centerColor = selectedColor;

		// A scale within half a pixel of maxSize counts as fully enlarged.
		if (scale > maxSize - 0.5 && scale < maxSize + 0.5) {
			centerColor = normalColor;
		}

		TextView textView;
		if (getChildAt(centerPosition + 1) != null) {
			textView = (TextView) getChildAt(centerPosition + 1).findViewById(R.id.date_widget_text);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale);
			((TextView) getChildAt(centerPosition + 1).findViewById(R.id.date_widget_text)).
					setTextColor(getResources().getColor(selectedColor));
			getChildAt(centerPosition + 1).findViewById(R.id.date_widget_text).setAlpha(realAlpha);
		}

		if (getChildAt(centerPosition) != null) {
			textView = (TextView) getChildAt(centerPosition).findViewById(R.id.date_widget_text);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize + maxSize - scale);
			((TextView) getChildAt(centerPosition).findViewById(R.id.date_widget_text)).
					setTextColor(getResources().getColor(centerColor));
			getChildAt(centerPosition).findViewById(R.id.date_widget_text).setAlpha(maxAlpha - realAlpha + minAlpha);
		}

		int i = 0;
		for (i = 0; i < getChildCount(); i++) {
			if (i != centerPosition && i != centerPosition + 1 && getChildAt(i) != null) {
				((TextView) getChildAt(i).findViewById(R.id.date_widget_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
						normalTextSize);
				getChildAt(i).findViewById(R.id.date_widget_text).setAlpha(minAlpha);
				((TextView) getChildAt(i).findViewById(R.id.date_widget_text)).setTextColor(getResources()
						.getColor(normalColor));
			}
		}
	}

	/**
	 * Rounds the scroll to the nearest whole row and adds centerPosition: with itemHeight 100, a
	 * scroll of 149 px gives 1 + 2 = 3, and 150 px gives 2 + 2 = 4.
	 */
	public int getCurrentSelectedPosition() {
		int currentSelectedPosition =
				(int) ((double) getRealScrollY() / itemHeight + 0.5) + centerPosition;
		return currentSelectedPosition;
	}

	/**
	 * Computes the pixel distance from the top of item 0 to the top of the list, assuming equal
	 * rows: first visible position 10, row height 100 and a first-child top of -30 give 1030. With
	 * no children it falls back to whole rows of itemHeight.
	 */
	public int getRealScrollY() {
		int scrollY;
		int firstVisiblePosition = getFirstVisiblePosition();
		View c = getChildAt(0);
		if (c == null) {
			scrollY = firstVisiblePosition * itemHeight;
		}else {
			scrollY = -(c.getTop()) + c.getHeight() * firstVisiblePosition;
		}
		return scrollY;
	}

	private void init(Context context) {
		this.context = context;
		// setOverScrollMode exists from API 9; mode 2 is View.OVER_SCROLL_NEVER, so the column
		// shows no overscroll effect.
		if (Integer.parseInt(Build.VERSION.SDK) >= 9) {
			setOverScrollMode(2);
		}
		setOnScrollListener(new DateListScrollListener(this));
	}

	public void notifyDataSetChanged() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Five rows tall, matching visibleItems and putting centerPosition 2 in the middle row.
		int finalHeight = MeasureSpec.makeMeasureSpec(itemHeight * 5, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, finalHeight);
	}

	private CustomDateWidget.DateChangeListener listener ;

	/**
	 * The listener is stored even when the list is null or empty, and nothing else changes in that
	 * case. Only the first non-empty call binds the list and creates the adapter. Later calls
	 * ignore the list argument and only notify, so new contents must be written into the same list
	 * object, as CustomDateWidget.updateDayItems does.
	 */
	public void setData(List<String> list, int remarks, CustomDateWidget.DateChangeListener dateChangeListener, boolean isRecycle) {
		this.listener = dateChangeListener;
		if (list == null || list.size() == 0) {
			return;
		}
		selectedIndex = remarks;
		if (adapter == null) {
			this.list = list;
			adapter = new DateWheelAdapter(context, this.list, itemHeight, isRecycle, this);
			setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
}
