/*
 * Animates a one-row slot reel over ten images, chosen by each SlotItem's position. startSpin runs
 * a Timer task every frameInterval ms in three phases: accelerate to top speed and hold it; after
 * setStopPosition, hold that speed until the braking distance lines up with the target, then pick
 * a braking rate; brake until speed reaches zero, then cancel the timer and call the StopListener.
 * The task reduces travelled distance to currentOffset within one item and rotates itemList at
 * each wrap. drawItems, run after postInvalidate, draws the front items shifted by that offset.
 */
package com.jalvorix.mobao.android305.view.luckywheel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.ab.xz.util.ImageBinder;
import cn.ab.xz.zc.SlotItem;

import com.jalvorix.mobao.android305.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 轮子转动
 */
public class WheelView extends View {
    private SlotOrientation orientation;
    //可显示的行数
    private static int visibleRows = 1; // must be odd number

    /**
     * Pixel height of one item, view height / visibleRows, so with one row it is the whole view
     * height; the spin turns speeds in items per second into pixels with it.
     */
    private int itemHeight;
    private int measuredHeight;
    private int measuredWidth;
    /**
     * Overwritten on every draw, so this starting value is never read.
     */
    private int drawCount = visibleRows == 1 ? 1 : visibleRows + 1;

    private boolean decelerating;
    /**
     * Last time, in ms since the spin began, that was still in the acceleration phase; later
     * distances add constant-speed travel on top of the distance covered up to it.
     */
    private float lastTime = 0;
    private boolean stopRequested;//标志是否有人找我们来停车了

    /**
     * Kept in [0, itemHeight) by the modulo in the spin task; lastOffset keeps the previous
     * frame's value, so a drop between them signals a wrap.
     */
    private int currentOffset;//目前显示的偏移
    private int lastOffset = 0;
    /**
     * Matched against SlotItem positions, which the constructor numbers 0 to 9.
     */
    private int stopPosition;//停止位置
    private Timer idleTimer;//空闲计时器
    private double acceleration;//加速度
    private double speed;//转动速度
    private Timer timer;//转动计时器
    /**
     * Also the Timer delay and period; each tick adds this many ms to the phase clocks.
     */
    private int frameInterval = 10;//刷新间隔，毫秒
    private TimerTask spinTask;

    /**
     * SlotItem position i draws entry i, so positions run 0 to 9.
     */
    private int[] itemDrawableIds = new int[]{
            R.drawable.lucky_wheel_0, R.drawable.lucky_wheel_1, R.drawable.lucky_wheel_2, R.drawable.lucky_wheel_3,
            R.drawable.lucky_wheel_4, R.drawable.lucky_wheel_5, R.drawable.lucky_wheel_6, R.drawable.lucky_wheel_7,
            R.drawable.lucky_wheel_8, R.drawable.lucky_wheel_9};

    /**
     * Reel order: index 0 is the item drawn at rest, and the spin moves the front entry to the end
     * each time an item passes.
     */
    private ArrayList<SlotItem> itemList = new ArrayList<SlotItem>();
    /**
     * visibleRows + 1 reusable views, one per drawn slot, rebound to an image on every draw.
     */
    private List<WheelItemView> itemViews = new ArrayList<WheelItemView>();
    private StopListener stopListener;

    /**
     * Chains to the two-argument constructor, which already sets these defaults and builds both
     * lists.
     */
    public WheelView(Context context) {
        this(context, null);
        this.acceleration = 5d;
        this.speed = 10d;
        decelerating = false;
        orientation = SlotOrientation.UpOrientation;
    }

    /**
     * This constructor fills itemList and itemViews, and drawItems reads both of them.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.acceleration = 5d;
        this.speed = 10d;

        decelerating = false;
        orientation = SlotOrientation.UpOrientation;
        for (int i = 0; i < itemDrawableIds.length; i++) {
            SlotItem item = new SlotItem();
            item.setPosition(i);
            itemList.add(item);
        }

        for (int i = 0; i < visibleRows + 1; i++) {
            WheelItemView wheelItemView = new WheelItemView(context);
            itemViews.add(wheelItemView);
        }
    }

    public enum SlotOrientation {
        UpOrientation, DownOrientaton
    }

    /**
     * Called once when braking brings the speed to zero, from the Timer's thread.
     */
    public interface StopListener {
        public void stop();
    }

    public StopListener getStopListener() {
        return this.stopListener;
    }

    public void setStopListener(StopListener stopListener) {
        this.stopListener = stopListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec内包含了尺寸和布局要求
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // With visibleRows 1, a 200 px tall view gives 200 px items.
        itemHeight = measuredHeight / visibleRows;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    //绘图
    @Override
    protected void onDraw(Canvas canvas) {
        drawItems(canvas);
    }

    private void drawItems(Canvas canvas) {
        // At offset 0 only the resting items are drawn; any offset opens a gap that one extra item
        // fills.
        if (currentOffset == 0) {
            drawCount = visibleRows;
        } else {
            drawCount = visibleRows + 1;
        }


        for (int i = 0; i < drawCount; i++) {
            SlotItem slotItem = itemList.get(i);
            WheelItemView wheelItemView = itemViews.get(i);
            wheelItemView.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            // Binds the image of the item's position, not its index, so rotating itemList changes
            // what each slot shows.
            ImageBinder.bind(itemDrawableIds[slotItem.getPosition()], wheelItemView);
            // Items stack upward from the bottom and all move down by currentOffset: with a 200 px
            // view and offset 50, item 0 spans 50 to 250 and item 1 spans -150 to 50, entering
            // from the top.
            int top = currentOffset + this.getMeasuredHeight() - i * itemHeight - itemHeight;
            wheelItemView.layout(0, top, measuredWidth, top + itemHeight);

            // Translation places the child in its slot, and save/restore keeps it from shifting
            // later children.
            canvas.save();
            canvas.translate(0, top);
            wheelItemView.draw(canvas);
            canvas.restore();
        }
    }

    //开始转动：先加速到最大速度后匀速转动，请求停止后减速停在指定位置
    public void startSpin(double speed, double acceleration) {
        // speed is in items per second and acceleration in items per second squared; both are
        // turned into pixels per ms below.
        this.speed = speed;
        this.acceleration = acceleration;
        this.stopRequested = false;
        this.decelerating = false;
        // Example: speed 10, acceleration 4 and 200 px items give maxV 2 px/ms and accel 0.0008
        // px/ms², so top speed comes at 2500 ms; rollingD, one frame of travel at top speed, is 20
        // px.
        final double maxV = (this.speed / 1000) * itemHeight;
        final double accel = (this.acceleration / 1000 / 1000) * itemHeight;
        double rollingD = maxV * frameInterval;
        // Cancelling first keeps an earlier task from also moving the same offset and list.
        if (timer != null) {
            timer.cancel();
        }

        if (idleTimer != null) {
            idleTimer.cancel();
        }

        // A new Timer is needed because a cancelled one cannot schedule again.
        timer = new Timer();

        // Time, distance and braking state live in the task, so each startSpin starts them from
        // zero.
        spinTask = new TimerTask() {
            int time = 0;
            double s = 0;
            int item = 0;//停止位置在列表中的索引
            double distance = 0;
            int tempOff = 0;
            // Starts as minus the spin-up rate, which sets the braking distance used to pick when
            // to brake; it is replaced by the real braking rate at that moment.
            double deaccel = -accel;
            int brakeTime = 0;

            @Override
            public void run() {
                // Phase 1: accelerate until maxV, then hold it.
                if (stopRequested == false) {

                    time += frameInterval;

                    double nowV = accel * time;
                    // Past top speed, distance is the spin-up distance up to lastTime plus
                    // constant-speed travel since; in the example, at 3000 ms that is about 0.0008
                    // × 2500² / 2 + 500 × 2 = 2500 + 1000 = 3500 px.
                    if (nowV > maxV) {
                        nowV = maxV;
                        s = accel * lastTime * lastTime / 2.0d;
                        s = s + (time - lastTime) * nowV;
                        Log.d("startTimerTag", "nowVV==" + nowV + "::time==" + time);
                    } else {
                        s = (accel * time * time) / 2.0d;
                        lastTime = time;
                    }
                    Log.d("startTimerTag", "s==" + s + ":time==" + time + "::nowV==" + nowV + ":currentAbsoluteDistance==" + currentOffset);
                    // Only the part within one item is kept: 3500 px with 200 px items gives
                    // offset 100.
                    currentOffset = (int) (s % itemHeight);

                    // 进入了下一个Item，将第一个Item放到最后
                    if (currentOffset < lastOffset) {
                        SlotItem firstItem = itemList.get(0);
                        itemList.remove(0);
                        itemList.add(firstItem);
                        Log.d("startTimerTag", "remove");

                    }
                    lastOffset = currentOffset;
                    postInvalidate();
                } else {

                    // Phase 2: a stop was requested; keep top speed and wait for the right moment
                    // to brake.
                    if (decelerating == false) {

                        // Finds where the target sits in itemList now, since rotation keeps moving
                        // it.
                        for (int i = 0; i < itemList.size(); i++) {
                            SlotItem slotItem = itemList.get(i);
                            if (slotItem.getPosition() == stopPosition) {
                                item = i;
                                break;

                            }
                        }
                        // Same constant-speed formula as phase 1, using maxV as if top speed had
                        // been reached.
                        time += frameInterval;
                        s = accel * lastTime * lastTime / 2.0d;
                        s = s + maxV * (time - lastTime);
                        currentOffset = (int) (s % itemHeight);
                        // 进入了下一个Item，将第一个Item放到最后
                        if (currentOffset < lastOffset) {
                            SlotItem firstItem = itemList.get(0);
                            itemList.remove(0);
                            itemList.add(firstItem);
                            // Keeps the found index in step with the list that was just rotated.
                            item--;
                        }
                        // Pixels left before the target rests in the visible slot; visibleRows / 2
                        // is the centre row, 0 here. Target at index 3, 200 px items and offset
                        // 100 give 500 px.
                        distance = ((item - visibleRows / 2) * itemHeight) - currentOffset;

                        // Distance to stop from maxV at the spin-up rate, maxV² / (2 × accel): 4 /
                        // 0.0016 = 2500 px in the example.
                        double n = -(maxV * maxV) / (2.0d * deaccel);

                        // Reduced to less than one lap of all items: 2500 mod (200 × 10) = 500 px,
                        // which then matches the 500 px to the target.
                        double deaccelDistanceN = ((int) n) % (itemHeight * itemList.size());
                        Log.d("WheelViewTag", "distance==" + Math.abs(distance - deaccelDistanceN) + ":rollingD==" + rollingD);
                        // 减速距离与到目标的距离足够接近时开始减速
                        if (Math.abs(distance - deaccelDistanceN) < rollingD * 2) {

                            decelerating = true;
                            // Braking position is measured from the offset at this moment.
                            tempOff = currentOffset;
                            // Whole laps within the spin-up braking distance (1 in the example)
                            // are added back, and the rate is set so speed reaches zero after
                            // exactly that distance: 2500 px gives -(2²) / 5000 = -0.0008 px/ms².
                            int stopPositionIndex = (int) (n / (itemHeight * itemList.size()));
                            distance += stopPositionIndex * itemHeight * itemList.size();
                            deaccel = -(maxV * maxV) / (2.0d * distance);
                        }

                    } else {

                        // Phase 3: position follows maxV·t + deaccel·t²/2 from tempOff, so speed
                        // falls linearly to zero.
                        brakeTime += frameInterval;
                        double oppositeS = maxV * brakeTime + deaccel * brakeTime * brakeTime / 2.0d + tempOff;

                        currentOffset = (int) (oppositeS % itemHeight);
                        double nowV = maxV + deaccel * brakeTime;
                        if (nowV <= 0) // 转动完毕
                        {

                            // Snaps to the rest position and advances the reel by one item,
                            // treating the item in motion as arrived.
                            currentOffset = 0;

                            SlotItem firstItem = itemList.get(0);
                            itemList.remove(0);
                            itemList.add(firstItem);

                            postInvalidate();
                            // Ends the task; the listener below runs on the Timer's thread, so UI
                            // work inside it has to be posted to the main thread.
                            timer.cancel();

                            if (getStopListener() != null) {

                                getStopListener().stop();//调用一个回调接口的listner
                            }
                            return;
                        }

                        Log.d("startTimerTag2", "stopPosition===" + stopPosition + "s==" + s + ":decelerateDistance==" + distance + ":oppositeS==" + oppositeS + ":time==" + brakeTime + "::nowV==" + nowV + ":currentAbsoluteDistance==" + currentOffset);
                        if (currentOffset < lastOffset) {
                            SlotItem firstItem = itemList.get(0);
                            itemList.remove(0);
                            itemList.add(firstItem);
                            Log.d("startTimerTag2", "remove");

                        }

                    }

                    // Shared by phases 2 and 3 for the next frame's wrap check.
                    lastOffset = currentOffset;
                    postInvalidate();
                }
            }

        };
        timer.schedule(spinTask, frameInterval, frameInterval);
    }

    /**
     * 请求停在指定位置
     *
     * @param stopPosition must be [0,9]
     */
    public void setStopPosition(int stopPosition) {
        // Takes effect only while a spin task runs, since startSpin clears this flag; the target
        // is picked up on the next frame.
        this.stopRequested = true;//已经请求停止了
        this.decelerating = false;
        this.stopPosition = stopPosition;

    }


    /**
     * Rotates itemList until position 0 is at the front, at most one pass over the list, and
     * clears both offsets; it uses invalidate, so call it on the main thread.
     */
    public void initState() {
        currentOffset = 0;
        lastOffset = 0;
        for (int i = 0; i < itemList.size(); i++) {
            SlotItem slotItem = itemList.get(0);
            if (slotItem.getPosition() == 0) {
                break;
            } else {
                itemList.remove(slotItem);
                itemList.add(slotItem);
            }
        }
        invalidate();
    }

    /**
     * 取消轮转
     */
    public void cancelTimers() {
        // Stopping this way skips the StopListener and leaves the reel at its current offset.
        if (timer != null) {
            timer.cancel();
        }
        if (idleTimer != null) {
            idleTimer.cancel();
        }
    }
}
