/*
 * A ListView used as one picker wheel. It shows five rows of equal height with index 2 as the
 * centre row, and a PickerListAdapter built over the wheel's own list supplies the rows. A
 * DateListScrollListener built with this view is set as its scroll listener. Private state is
 * exposed to other classes only through the static accessors. applyScrollStyle sets the size,
 * alpha and color of the visible rows. getCurrentSelectedPosition turns the pixel offset into the
 * adapter index of the centre row. The two setData overloads differ in which listener they store
 * and in whether they share or copy the list.
 */
package com.jalvorix.mobao.android305.view.dateWidget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.ab.xz.util.DateListScrollListener;
import cn.ab.xz.util.PickerListAdapter;

import com.jalvorix.mobao.android305.R;

import java.util.ArrayList;
import java.util.List;

public class DateListView extends ListView {
	
	private Context context;
	private List<String> list = new ArrayList<String>();
	private PickerListAdapter adapter;
	/**
	 * Pixel height of every row. Field initializers run after the ListView constructor returns, so
	 * getResources works here and these values exist before setupList runs.
	 */
	private int itemHeight = getResources().getDimensionPixelOffset(
			R.dimen.cm_height2);


	private int centerIndex = 2;
	/**
	 * Starts at centerIndex and is changed from outside only through setCurrentCenter.
	 */
	private int currentCenter = centerIndex;
	private int smallTextSize = (int) getResources().getDimension(
			R.dimen.font_size_medium);
	private int maxSize = (int) getResources().getDimension(
			R.dimen.font_size_sspecial_large);
	private float minAlpha = 0.4f;
	private float maxAlpha = 1f;
	private CustomDateWidget.DateChangeListener dateListener ;
	private DateScrollListener scrollListener;
	private int columnIndex = -1;
	private int visibleCount = 5;
	private int lastScrollY;
	private View currentView;
	/**
	 * Both hold color resource ids, not color values; applyScrollStyle resolves them with
	 * getResources().getColor.
	 */
	int highlightColor = R.color.cm_black_text5;
	int normalColor = R.color.common_header_bg;

    public DateListView(Context context) {
        super(context);
        setupList(context);
    }

    public DateListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupList(context);
    }

    public DateListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupList(context);
    }

	public static int getItemHeight(DateListView dateListView) {
		return dateListView.itemHeight;
	}

	public static int setCurrentCenter(DateListView dateListView, int centerIndex) {
		dateListView.currentCenter = centerIndex;
		return centerIndex;
	}

	public static View setCurrentView(DateListView dateListView, View view) {
		 dateListView.currentView = view;
		return view;
	}

	public static void applyScroll(DateListView dateListView, float boxSize, float alpha) {
		dateListView.applyScrollStyle(boxSize, alpha);
	}

	public static int getCenterIndex(DateListView dateListView) {
		return dateListView.centerIndex;
	}

	public static int setLastScrollY(DateListView dateListView, int topScrollY) {
		dateListView.lastScrollY = topScrollY;
		return topScrollY;
	}

	public static int getCurrentCenter(DateListView dateListView) {
		return dateListView.currentCenter;
	}

	private void setupList(Context context) {
		this.context = context;
		// Build.VERSION.SDK is the API level as a string; over-scroll is turned off from API 9,
		// where setOverScrollMode exists.
		if (Integer.parseInt(Build.VERSION.SDK) >= 9) {
			setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		setOnScrollListener(new DateListScrollListener(this));
	}

	public static CustomDateWidget.DateChangeListener getDateListener(DateListView dateListView) {
		return dateListView.dateListener;
	}

	public static List<String> getList(DateListView dateListView) {
		return dateListView.list;
	}

	public static int getColumnIndex(DateListView dateListView) {
		return dateListView.columnIndex;
	}

	public static DateScrollListener getScrollListener(DateListView dateListView) {
		return dateListView.scrollListener;
	}

	public static int getVisibleCount(DateListView dateListView) {
		return dateListView.visibleCount;
	}

	public static View getCurrentView(DateListView dateListView) {
		return dateListView.currentView;
	}

	public static int getLastScrollY(DateListView dateListView) {
		return dateListView.lastScrollY;
	}

	public static int getMaxSize(DateListView dateListView) {
		return dateListView.maxSize;
	}

	public static int getSmallTextSize(DateListView dateListView) {
		return dateListView.smallTextSize;
	}

	public static float getMaxAlpha(DateListView dateListView) {
		return dateListView.maxAlpha;
	}

	public static float getMinAlpha(DateListView dateListView) {
		return dateListView.minAlpha;
	}

	private void applyScrollStyle(float boxSize, float alpha) {
		int color = normalColor;
		// When boxSize is within 0.5 of maxSize, the row below the centre is at full size and the
		// centre row takes highlightColor like the outer rows; otherwise the centre row takes
		// normalColor.
		if (boxSize > maxSize - 0.5 && boxSize < maxSize + 0.5) {
			color = highlightColor;
		}

		if (getChildAt(centerIndex + 1) != null) {// 中间位置下方的 item
			((TextView) getChildAt(centerIndex + 1)
					.findViewById(R.id.date_widget_text)).setTextSize(
					TypedValue.COMPLEX_UNIT_PX, boxSize);
			((TextView) getChildAt(centerIndex + 1)
					.findViewById(R.id.date_widget_text))
					.setTextColor(getResources().getColor(normalColor));
			getChildAt(centerIndex + 1).findViewById(R.id.date_widget_text)
					.setAlpha(alpha);
		}

		// The centre row and the row below share one size budget: the centre gets smallTextSize +
		// maxSize - boxSize, so as the lower row grows the centre shrinks. Example: with sizes 20
		// and 30, boxSize 22 makes the centre 28. Alpha is mirrored the same way: alpha 0.4 leaves
		// the centre at 1.0, and alpha 1 drops it to 0.4.
		if (getChildAt(centerIndex) != null) {// 中间置位处的 item
			((TextView) getChildAt(centerIndex)
					.findViewById(R.id.date_widget_text)).setTextSize(
					TypedValue.COMPLEX_UNIT_PX, smallTextSize + maxSize
							- boxSize);

			((TextView) getChildAt(centerIndex)
					.findViewById(R.id.date_widget_text)).setTextColor(getResources().getColor(color));
			getChildAt(centerIndex).findViewById(R.id.date_widget_text)
					.setAlpha(maxAlpha - alpha + minAlpha);
		}

		// Every other visible row is reset to the small size, minimum alpha and highlightColor, so
		// rows that leave the centre lose their emphasis.
		for (int i = 0; i < getChildCount(); i++) {// 其他不是中间位置的情况
			if (i != centerIndex && i != centerIndex + 1
					&& getChildAt(i) != null) {
				((TextView) getChildAt(i).findViewById(R.id.date_widget_text))
						.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								smallTextSize);

				getChildAt(i).findViewById(R.id.date_widget_text).setAlpha(
						minAlpha);
				((TextView) getChildAt(i).findViewById(R.id.date_widget_text))
						.setTextColor(getResources().getColor(highlightColor));
			}
		}
	}

	public int getCurrentSelectedPosition() {
		double position = 0;
		// For a non-negative offset, adding 0.5 before the truncating cast rounds to the nearest
		// row, and adding 2 moves from the top row to the centre row. Example: with 100 px rows,
		// an offset of 1049 gives 10 + 2 = 12, and 1050 gives 13.
		position = (double) getRealScrollY() / itemHeight + 0.5;

		return (int) position + 2;
	}

	public int getRealScrollY() {
		int scrollY = 0;
		int firstPosition = getFirstVisiblePosition();
		// The offset is rebuilt as the first visible position times the row height, plus how far
		// that row's top sits above the list. Example: position 10, 100 px rows and a top of -30
		// give 1030. With no child, a whole number of itemHeight rows is assumed.
		View itemView = getChildAt(0);
		if (itemView == null) {
			scrollY = itemHeight * firstPosition;
		} else {
			int top = itemView.getTop();
			scrollY = itemView.getHeight() * firstPosition + -top;
		}

		return scrollY;
	}
	
	/**
	 * Does nothing until the first non-empty setData has built the adapter.
	 */
	public void notifyDataSetChanged() {
		if(adapter != null)
		adapter.notifyDataSetChanged();
	}

	@Override
    protected void onDraw(Canvas canvas) {
    
		super.onDraw(canvas);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is forced to exactly five rows, matching visibleCount and the centre at index
		// 2.
		super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(itemHeight*5,
				MeasureSpec.EXACTLY));
		
	}
	
	/**
	 * Overload used by the date picker. The listener is stored even when items is null or empty,
	 * and such a call returns without touching the adapter. The first non-empty call keeps the
	 * caller's list itself. Later calls ignore items and only notify the adapter, so changes must
	 * be made in that first list.
	 */
	public void setData(List<String> items,int columnIndex,CustomDateWidget.DateChangeListener changeListener,boolean isUpdate) {
		this.dateListener = changeListener;
		if (items == null || items.size() == 0) {
			return;
		}
		this.columnIndex = columnIndex;
		if(adapter == null) {
			this.list = items;
			adapter = new PickerListAdapter(context, list, itemHeight,isUpdate,this);
			setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Overload used by the location picker. It copies items into the wheel's own list, and later
	 * calls clear and refill that list before notifying, so a different list can be passed each
	 * time, as setCurrentDate does for cities.
	 */
	public void setData(List<String> items,int columnIndex,DateScrollListener wheelListener,boolean isUpdate) {
		this.scrollListener = wheelListener;
		if (items == null || items.size() == 0) {
			return;
		}
		this.columnIndex = columnIndex;
		if(adapter == null) {
			this.list.addAll(items);
			adapter = new PickerListAdapter(context, this.list, itemHeight,isUpdate,this);
			setAdapter(adapter);
		} else {
			list.clear();
			list.addAll(items);
			adapter.notifyDataSetChanged();
		}
	}
	
	public interface DateScrollListener {
		public void onItemSelected(DateListView dateListView,String item,int currentPosition,int column);
	}

}
