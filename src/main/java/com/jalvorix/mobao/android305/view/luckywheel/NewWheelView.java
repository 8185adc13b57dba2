/*
 * A slot-machine style reel that scrolls a column of digit images, driven by a Handler that
 * reposts itself every frameInterval ms. Only visibleCount + 1 child views exist. A list of ten
 * WheelItem entries holds the logical order, and when the in-item offset wraps, rotateItems moves
 * the top entry to the end and recycles the top child. Motion goes from uniform acceleration to
 * constant maxSpeed. Once stopping is set, the reel waits until the remaining distance matches a
 * braking distance, then decelerates onto stopPosition and calls the StopListener.
 */
package com.jalvorix.mobao.android305.view.luckywheel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import cn.ab.xz.zc.WheelItem;
import cn.ab.xz.zc.ResourceBinder;

import com.jalvorix.mobao.android305.R;

import java.util.ArrayList;

public class NewWheelView extends LinearLayout{
	public enum SlotOrientation {
		UpOrientation, DownOrientaton
	}

	/**
	 * 该View滚动停止的时候将会调用这个方法
	 */
	public interface StopListener {
		void stop();
	}

	/**
	 * 默认显示一行
	 */
	private static int visibleCount = 1;
	private int baseCount = 1;
	/**
	 * 资源空间
	 */
	private int[] resourceIds = { R.drawable.lucky_wheel_0,
			R.drawable.lucky_wheel_1, R.drawable.lucky_wheel_2,
			R.drawable.lucky_wheel_3, R.drawable.lucky_wheel_4,
			R.drawable.lucky_wheel_5, R.drawable.lucky_wheel_6,
			R.drawable.lucky_wheel_7, R.drawable.lucky_wheel_8,
			R.drawable.lucky_wheel_9, };
	private Context context;
	/**
	 * Logical order of the reel; rotateItems keeps entry i matched to child i for the first
	 * visibleCount + 1 entries.
	 */
	private ArrayList<WheelItem> items = new ArrayList<WheelItem>();
	// 最后停止时要显示图片的位置
	private int stopPosition;
	// view旋转停止监听器
	private StopListener stopListener;
	// view是否正在旋转
	private boolean running = true;

	/**
	 * 消息编号
	 */
	private int messageWhat = 100;
	// 每帧的时间间隔（毫秒）
	private int frameInterval = 10;

	// 匀速运动的速度
	private double defaultSpeed = 10;
	// 超过这个速度后，将一直保持该速度运动
	private double maxSpeed;
	// 最低速度
	private double minSpeed = 5;
	// 加速度
	private double acceleration;
	// 每个条目的高度
	private int measuredHeight, measuredWidth, itemHeight;
	// 减速时间
	private int decelerateTime;
	// 目标距离，即从卷轴滚动开始到卷轴将停止的距离
	private double targetDistance;
	// 当前处于卷轴的第几项
	private int count;
	// 用户开始减速时在目标距离上的路程
	private int startOffset;
	// view是否开始停止滚动了
	private boolean stopping = false;
	// 目标距离的误差
	private double tolerance = 0;
	// 匀加速运动消耗的时长
	private float accelTime;
	// 目标距离偏离当前位置的大小
	private double distance;
	// 减速度
	private double deceleration = -acceleration;
	// 便于获得匀加速-匀速模型的过去时间
	private int elapsedTime;
	// 卷轴的状态
	private SlotOrientation orientation = SlotOrientation.UpOrientation;
	// 这个Flag变量用于当前view是否开始运动减速~!
	private boolean decelerating = false;
	// 当前偏移量
	private int currentOffset;
	// 上一次偏移量
	private int lastOffset;

	public NewWheelView(Context context) {
		this(context, null);
	}

	public NewWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		for (int i = 0; i < resourceIds.length; i++) {
			WheelItem item = new WheelItem();
			item.setPosition(i);
			item.setResourcesId(resourceIds[i]);
			items.add(item);
		}

		// Two children serve one visible row, so scrolling by up to one itemHeight always has an
		// image below to reveal.
		for (int i = 0; i < visibleCount + 1; i++) {
			WheelItemView imageView = new WheelItemView(context);
			ResourceBinder.bind(Integer.valueOf(resourceIds[i]), imageView);
			addView(imageView);
		}

	}

	public StopListener getStopListener() {
		return stopListener;
	}

	public void setStopListener(StopListener stopListener) {
		this.stopListener = stopListener;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		measuredWidth = MeasureSpec.getSize(widthSpec);
		measuredHeight = MeasureSpec.getSize(heightSpec);
		// Each child gets the full width and height / visibleCount; with one visible row and a 300
		// px tall view, each child is 300 px.
		itemHeight = measuredHeight / visibleCount;
		for (int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			view.measure(
					MeasureSpec.makeMeasureSpec(measuredWidth,
							MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(itemHeight,
							MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (running) {

				if (!stopping) {
					elapsedTime = elapsedTime + frameInterval;
					// Speed is a·t. Once it passes maxSpeed, distance becomes the
					// acceleration-phase area a·T²/2 plus maxSpeed times the time since T, where
					// accelTime T was last set while still accelerating.
					double nowV = acceleration * elapsedTime;
					// 加速运动阶段，且已经达到了最大速度（本例的最大速度和匀速运动阶段的速度由于是同一个控件，所以也就是同一个速度）
					if (nowV > maxSpeed) {
						nowV = maxSpeed;
						distance = acceleration * accelTime * accelTime / 2;
						distance = distance + (elapsedTime - accelTime) * nowV;
						Log.d("startTimerTag", "nowVV==" + nowV + "::time=="
								+ elapsedTime);
					} else {
						distance = acceleration * elapsedTime * elapsedTime / 2;
						accelTime = elapsedTime;
					}
					Log.d("startTimerTag", "s==" + distance + ":time=="
							+ elapsedTime + "::nowV==" + nowV
							+ ":currentAbsoluteDistance==" + currentOffset);
					// This is the offset inside the current item; for example, distance 350 with
					// itemHeight 300 gives 50. A drop below the previous frame's offset means an
					// item boundary was crossed.
					currentOffset = (int) (distance % itemHeight);
					// 当offset出现越界的时候，将会移除顶部的元素，然后把他添加到list尾部去，并且旋转起始偏移量

					if (currentOffset < lastOffset) {
						rotateItems();
						Log.d("startTimerTag", "remove");
					}
					lastOffset = currentOffset;
				} else {
					if (!decelerating) {
						// Finds where the stop item now sits in the list; count then falls by one
						// on each rotation so it tracks that item's distance from the top.
						for (int i = 0; i < items.size(); i++) {
							if (items.get(i).getPosition() == stopPosition) {
								count = i;
								break;
							}
						}
						elapsedTime = elapsedTime + frameInterval;

						distance = acceleration * accelTime * accelTime / 2;
						distance = distance + maxSpeed
								* (elapsedTime - accelTime);

						currentOffset = (int) (distance % itemHeight);
						if (currentOffset < lastOffset) {
							rotateItems();
							count--;
						}

						// 当目标距离-当前移动的路程<0的时候，才开始减速
						targetDistance = (count - visibleCount / 2) * itemHeight
								- currentOffset;
						deceleration = -acceleration;
						// Braking starts when the braking distance v²/(2a), taken modulo one full
						// reel turn, is within 2 × tolerance (one frame's travel at maxSpeed) of
						// the remaining distance.
						tolerance = maxSpeed * frameInterval / 2;
						double distance_decelerate = -maxSpeed * maxSpeed
								/ (2 * deceleration);
						double distance_decelerate_mod = (int) distance_decelerate
								% (itemHeight * items.size());
						Log.d("WheelViewTag",
								"distance=="
										+ Math.abs(targetDistance
												- distance_decelerate_mod)
										+ ":rollingD=="
										+ tolerance
										+ "itemHeight=="
										+ itemHeight
										+ "::size=="
										+ items.size());
						if (Math.abs(targetDistance - distance_decelerate_mod) < (tolerance * 2)) {
							decelerating = true;
							startOffset = currentOffset;
							// Whole reel turns covered by the braking run are added back to
							// targetDistance. Deceleration is then recomputed as
							// -v²/(2·targetDistance), so speed reaches zero exactly after that
							// distance.
							int s = (int) (distance_decelerate / (itemHeight * items
									.size()));
							targetDistance = targetDistance
									+ s
									* (itemHeight * items
											.size());
							deceleration = -(maxSpeed * maxSpeed)
									/ (2 * targetDistance);
						}
					}
					// 如果用户位于decelerate状态，则我们持续加大减速的运动
					else {
						decelerateTime = decelerateTime + frameInterval;
						// Braking position is s = v·t + d·t²/2, counted from startOffset, the
						// offset at which braking began.
						double disOppositeAccel = maxSpeed * decelerateTime
								+ deceleration * decelerateTime
								* decelerateTime / 2 + startOffset;
						currentOffset = (int) (disOppositeAccel % itemHeight);

						double nowV = maxSpeed + deceleration * decelerateTime;

						// 当减速到0的时候就停止滚动，并且此时偏移量为itemHeight
						if (nowV <= 0) {
							// On stopping, the scroll is pinned to exactly one itemHeight and
							// running is cleared; the return skips reposting, so the loop ends.
							currentOffset = itemHeight;
							if (stopListener != null) {
								stopListener.stop();
							}
							scrollTo(0, currentOffset);
							running = false;
							Log.d("startTimerTag2", "nowV <=0");
							return;
						}
						Log.d("startTimerTag2", "stopPosition===" + stopPosition
								+ "s==" + distance + ":decelerateDistance=="
								+ targetDistance + ":oppositeS=="
								+ disOppositeAccel + ":time==" + decelerateTime
								+ "::nowV==" + nowV
								+ ":currentAbsoluteDistance==" + currentOffset);

						if (currentOffset < lastOffset) {
							rotateItems();
							Log.d("startTimerTag2", "remove");
						}

					}
					lastOffset = currentOffset;
				}

				scrollTo(0, currentOffset);
				// The next frame is posted only from inside this branch, so the loop continues
				// only while running stays true.
				handler.sendEmptyMessageDelayed(messageWhat, frameInterval);
			}
		}
	};

	/**
	 * 将顶部的条目移到末尾，并复用顶部的View显示新的图片
	 */
	private void rotateItems() {
		// Moves the first entry to the end, binds the entry now at index visibleCount to the top
		// child, and moves that child to the bottom. With items 0..9 and children showing 0 and 1,
		// one call leaves items 1..9,0 and children showing 1 and 2.
		WheelItem topItem = items.get(0);
		items.remove(0);
		items.add(topItem);
		WheelItem item = items.get(visibleCount);
		WheelItemView imageView = (WheelItemView) getChildAt(0);
		ResourceBinder.bind(Integer.valueOf(item.getResourcesId()), imageView);
		removeViewAt(0);
		addView(imageView);
	}

}
