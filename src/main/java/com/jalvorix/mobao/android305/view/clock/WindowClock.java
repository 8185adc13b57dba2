/*
 * Extends the platform DigitalClock with a date-or-time format choice, a content observer on
 * system settings and a time-change listener slot that CustomClock fills. Construction registers
 * the observer. Detaching unregisters it and sets the detached flag, and attaching registers it
 * again when that flag is set. Each attach then makes a new Handler and runs a
 * WindowClockTickAltRunnable built on this view. Static accessors expose the detached flag,
 * listener, handler and runnable of a given clock to other classes.
 */
package com.jalvorix.mobao.android305.view.clock;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.DigitalClock;

import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.WindowClockTickAltRunnable;
import cn.ab.xz.util.WindowClockTickRunnable;

import com.jalvorix.mobao.android305.R;

import java.util.Calendar;

public class WindowClock extends DigitalClock {
  private ClockObserver clockObserver;

  /**
   * Starts false and is set only by onDetachedFromWindow; onAttachedToWindow checks it so the
   * first attach does not register the observer a second time after setupClock has already done
   * so.
   */
  private boolean detached = false;
  private boolean showDate;
  private TimeChangeListener timeChangeListener;

  private Context context;
  /**
   * Replaced by a WindowClockTickAltRunnable on every attach, so this first instance is only what
   * getTickRunnable returns before the first attach.
   */
  private Runnable tickRunnable = new WindowClockTickRunnable(this);
  private Handler mHandler = new Handler();

  Calendar clockCalendar;

  public WindowClock(Context context) {
    super(context);
    setupClock(context);
    this.context = context;
  }

  public WindowClock(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray attributeSet = context.obtainStyledAttributes(attrs, R.styleable.WindowClock);
    // Index 0 of the WindowClock styleable; when the attribute is absent it is false, which
    // selects the hours-and-minutes pattern in getFormat.
    showDate = attributeSet.getBoolean(0, false);
    attributeSet.recycle();
    setupClock(context);
    this.context = context;
  }

  private void setupClock(Context context) {
    this.context = context;
    context.getResources();

    if (clockCalendar == null) clockCalendar = Calendar.getInstance();
    clockObserver = new ClockObserver();
    getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, clockObserver);
  }

  class ClockObserver extends ContentObserver {

    public ClockObserver() {
      super(new Handler());
    }

    @Override
    public void onChange(boolean selfChange) {
    }
  }

  public static boolean isDetached(WindowClock windowClock) {
    return windowClock.detached;
  }

  public static TimeChangeListener getTimeListener(WindowClock windowClock) {
    return windowClock.timeChangeListener;
  }

  public static Runnable getTickRunnable(WindowClock windowClock) {
    return windowClock.tickRunnable;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    LogUtil.debug("WindowClockStart", "onAttachedToWindow");
    if (detached) {
      getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, clockObserver);
    }
    detached = false;
    super.onAttachedToWindow();
    // A new Handler and runnable are made on each attach, so getHandler and getTickRunnable return
    // the ones from the latest attach.
    mHandler = new Handler();

    tickRunnable = new WindowClockTickAltRunnable(this);
    tickRunnable.run();
  }

  public static Handler getHandler(WindowClock windowClock) {
    return windowClock.mHandler;
  }

  public String getFormat() {
    return showDate ? "yyyy年MM月dd日 EEEE" : "kk:mm";
  }

  public TimeChangeListener getTimeChangeListener() {
    return timeChangeListener;
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    detached = true;
    // Pairs with the registration made in setupClock or on re-attach, so registrations and
    // unregistrations alternate with attach and detach.
    getContext().getContentResolver().unregisterContentObserver(clockObserver);
    LogUtil.debug("WindowClockStart", "onDetachedFromWindow");
  }

  public void setTimeChangeListener(TimeChangeListener t) {
    timeChangeListener = t;
  }

  public interface TimeChangeListener {
    void onTimeChanged();
  }
}
