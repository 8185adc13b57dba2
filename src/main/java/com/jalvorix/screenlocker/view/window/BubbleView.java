/*
 * Animates small bubble bitmaps that rise up the view, slide around the lower edge of a big
 * central bubble on contact, and then carry on upward. The attribute constructor builds the bubble
 * list and one animator whose value runs from 1.5 to 0. Each animation frame moves every bubble,
 * updates its contact state and invalidates the view, so onDraw repaints it with an alpha based on
 * height. When a run ends while animating is set, the handler posts loopRunnable after 3 s, which
 * rebuilds the bubbles and restarts. This repeats until stop clears the flag and the pending post.
 */
package com.jalvorix.screenlocker.view.window;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ad.sdk.model.BubbleDirection;

import cn.app.lock.common.BubbleItem;

import com.jalvorix.screenlocker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BubbleView extends View {

	private List<BubbleItem> bubbles;
	private ObjectAnimator bubbleAnimator;
	private boolean animating = true;

	private int[] bubbleDrawables = { R.drawable.big_bubble,
			R.drawable.small_bubble };

	/**
	 * Width/height pairs in pixels, one row per small bubble; resetBubbles creates one bubble per
	 * row, so adding a row adds a bubble. These field initializers run after View's constructor,
	 * so getResources is already usable.
	 */
	private int[][] smallBubbleSizes = {
			{
					getResources().getDimensionPixelOffset(
							R.dimen.z_small1_bubblewidth),
					getResources().getDimensionPixelOffset(
							R.dimen.z_small1_bubbleheight) },
			{
					getResources().getDimensionPixelOffset(
							R.dimen.z_small2_bubblewidth),
					getResources().getDimensionPixelOffset(
							R.dimen.z_small2_bubbleheight) },
			{
					getResources().getDimensionPixelOffset(
							R.dimen.z_small3_bubblewidth),
					getResources().getDimensionPixelOffset(
							R.dimen.z_small3_bubbleheight) },
			{
					getResources().getDimensionPixelOffset(
							R.dimen.z_small4_bubblewidth),
					getResources().getDimensionPixelOffset(
							R.dimen.z_small4_bubbleheight) },
			{
					getResources().getDimensionPixelOffset(
							R.dimen.z_small5_bubblewidth),
					getResources().getDimensionPixelOffset(
							R.dimen.z_small5_bubbleheight) },
			{
					getResources().getDimensionPixelOffset(
							R.dimen.z_small6_bubblewidth),
					getResources().getDimensionPixelOffset(
							R.dimen.z_small6_bubbleheight) } };

	/**
	 * Diameter of the big central bubble; half of it plus half a small bubble's width is the
	 * centre-to-centre contact distance.
	 */
	private int bubbleWidth = getResources().getDimensionPixelOffset(
			R.dimen.bubblewidth);

	private int viewWidth = getResources().getDimensionPixelOffset(
			R.dimen.bubble_view_width);

	private int viewHeight = getResources().getDimensionPixelOffset(
			R.dimen.bubble_view_height);

	public BubbleView(Context context) {
		super(context);
	}

	public BubbleView(Context context, AttributeSet attrs) {
		super(context, attrs);

		resetBubbles();

		ObjectAnimator anim = new ObjectAnimator();
		// The animated value drives both vertical travel (viewHeight times value) and each item's
		// alpha, so both end together at 0.
		bubbleAnimator = ObjectAnimator.ofFloat(this, "zcg", 1.5f, 0f);
		bubbleAnimator.setDuration(2800);
		bubbleAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (animating) {
					// Posting instead of restarting at once leaves a 3 s gap between runs;
					// loopRunnable checks animating again in case stop ran during the wait.
					handler.postDelayed(loopRunnable, 3000);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		bubbleAnimator
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float stepFloat = (Float) animation.getAnimatedValue();
						// With viewHeight 400, the first frame's value of 1.5 gives a target of
						// 600 and a step of -200, so free bubbles first drop 200 px. After that
						// the target shrinks and step is positive, moving them up. The steps
						// telescope from 400 to 0, so a bubble that never touches the big one
						// rises 400 px over a run.
						float targetHeight = viewHeight * stepFloat;
						float step = currentHeight - targetHeight;
						currentHeight = targetHeight;
						count++;
						for (BubbleItem item : bubbles) {
							item.alpha = stepFloat;
							Log.d("BubbleViewtAG22",
									"alpha==" + item.alpha);
							// Bubbles touching the big bubble move along a circle around the view centre
							if (item.direction == BubbleDirection.LEFT) {
								// Angle 270 puts the bubble straight below the view centre and 180
								// level on its left. With bubbleWidth 100 and item width 20,
								// distance is 60; at angle 210, offsetY is 30 and the horizontal
								// leg is about 52, so the centre sits 52 px left of and 30 px
								// below the view centre.
								int distance = bubbleWidth / 2 + item.width / 2;
								double offsetY =Math.sin(Math.toRadians(item.angle - 180)) * distance;
								double centerY = offsetY+ getMeasuredHeight() / 2;
								item.x = (int) (getMeasuredWidth()
										/ 2 - Math.sqrt(Math.pow(distance, 2)
										- Math.pow(offsetY, 2)) - item.width / 2);
								item.y = (int) (centerY - item.width / 2);
								// Moves 3.5 degrees per frame toward 180 and clamps there; once
								// reached, the direction becomes UP, so the next frame takes the
								// free-motion branch.
								if (item.angle <= 180.0D) {
									item.direction = BubbleDirection.UP;
								} else {
									item.angle -= 3.5f;
									if (item.angle <= 180.0D)
										item.angle = 180.0D;
								}
							} else if (item.direction == BubbleDirection.RIGHT) {
								int distance = bubbleWidth / 2 + item.width / 2;
								// Mirror of the left case: the angle grows from 270 toward 360,
								// where the bubble is level on the right of the centre.
								double offsetY =  Math.sin(Math.toRadians(360 - item.angle))* distance;
								double centerY =offsetY+ getMeasuredHeight() / 2;
								item.x = (int)(Math.sqrt(Math.pow(distance, 2) - Math.pow(
												offsetY, 2))
										+ getMeasuredWidth() / 2 - item.width / 2);
								item.y = (int) (centerY - item.width / 2);
								if (item.angle >= 360.0D) {
									item.direction = BubbleDirection.UP;
								} else {
									item.angle += 3.5f;
									if (item.angle > 360.0D)
										item.angle = 360.0D;
								}
								Log.d("BubbleViewtAG", "right===degree=="
										+ item.angle + "bb===" + offsetY);
							} else {
								// Free motion: contact is detected when the distance between this
								// bubble's centre and the view centre is less than the sum of the
								// two radii.
								double angleCenterX = (double) item.x
										+ item.width / 2;
								double angleCenterY = (double) item.y
										+ item.width / 2;
								double dxSquared = Math.pow(angleCenterX
										- getMeasuredWidth() / 2, 2);
								double dySquared = Math.pow(angleCenterY
										- getMeasuredHeight() / 2, 2);
								double sumdistance = Math.sqrt(dxSquared + dySquared);
								if (sumdistance < (double) (item.width / 2 + bubbleWidth / 2)) {
									// B is the horizontal offset from viewWidth/2 and C is the
									// vertical leg, truncated to int. The law of cosines gives the
									// tilt of the contact line from straight down. For example, B
									// 30 and distance 50 give C 40 and cos 3200/4000 = 0.8, about
									// 36.9 degrees, so the angle becomes 306 on the right or about
									// 233.1 on the left.
									double B = Math.abs(viewWidth / 2
											- angleCenterX);
									double C = (int) Math.sqrt(Math.pow(
											sumdistance, 2) - Math.pow(B, 2));
									// A bubble exactly level with the centre horizontally is
									// started straight below it and sent left.
									if (B <= 0.0D) {
										item.angle = 270.0D;
										item.direction = BubbleDirection.LEFT;
									} else {
										double dDegree = Math.toDegrees(Math.acos((C * C 
												+ sumdistance * sumdistance - B
												* B)
												/ (C * 2.0D * sumdistance)));
										if (angleCenterX > (double) (viewWidth / 2)) {
											item.direction = BubbleDirection.RIGHT;
											Log.d("BubbleViewtAG",
													"sumdistance=="
															+ sumdistance
															+ "B==" + B
															+ ":dDegree=="
															+ dDegree);
											item.angle = 270 + (int) dDegree;
										} else {
											item.direction = BubbleDirection.LEFT;
											item.angle = 270.0D - dDegree;
										}
									}
								} else {
									item.y = (int) (item.y - step);
								}
							}
							// Counts down every frame; onDraw skips the item until it reaches 0,
							// so the random 0–4 start value staggers when bubbles first appear by
							// up to four frames.
							item.delay--;
						}
						invalidate();
					}
				});

	}

	float currentHeight = viewHeight;
	int count = 0;

	private Handler handler = new Handler();
	private Runnable loopRunnable = new Runnable() {
		@Override
		public void run() {
			if (animating) {
				resetBubbles();
				restart();
			}
		}
	};

	private void resetBubbles() {
		// Resets the travel baseline so that the next run's first step is measured from viewHeight
		// again.
		currentHeight = viewHeight;
		count = 0;
		bubbles = new ArrayList();

		for (int i = 0; i < smallBubbleSizes.length; i++) {
			BubbleItem item = new BubbleItem();
			// Integer spacing across the width: with viewWidth 300 and six sizes, x is 0, 50, …,
			// 250, and every bubble starts at the bottom edge.
			item.x = viewWidth * i / smallBubbleSizes.length;
			item.y = viewHeight;
			item.width = smallBubbleSizes[i][0];
			item.height = smallBubbleSizes[i][1];
			item.drawableId = bubbleDrawables[1];
			item.alpha = 1.0f;
			item.delay = new Random().nextInt(5);
			bubbles.add(item);
		}
	}

	public void restart() {
		// Cancelling first stops any run in progress before the list is rebuilt and the animator
		// starts again from 1.5.
		bubbleAnimator.cancel();
		resetBubbles();
		bubbleAnimator.start();
		animating = true;
	}

	public void stop() {
		// On Android, cancelling a running animator also calls onAnimationEnd while animating is
		// still true, which posts loopRunnable; removing callbacks afterwards drops that post.
		bubbleAnimator.cancel();
		animating = false;
		handler.removeCallbacks(loopRunnable);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(3f);

		Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.small_bubble);
		// (x,y)即bitmap左上角的坐标
		for (BubbleItem item : bubbles) {
			if (item.delay <= 0) {
				Rect src = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
				Rect dst = new Rect(item.x, item.y, item.x + item.width, item.y
						+ item.height);
				// Alpha grows with distance from the top. With viewHeight 400, y 200 gives 191,
				// while y 30 gives about 28.7, which is under 30 and becomes 0, so bubbles vanish
				// near the top; values above 255 are clamped.
				final double rawAlpha = 1.5F * ((double) item.y / (double) viewHeight)
						* 255.0;
				double alphaValue = rawAlpha < 30 ? 0 : rawAlpha;
				// item.alpha follows the animated value and reaches 0 at the end of a run, hiding
				// every bubble whatever its y.
				if (item.alpha < 0.01) {
					alphaValue = 0;
				}

				alphaValue = alphaValue > 255.0D ? 255.0D : alphaValue;

				paint.setAlpha((int) alphaValue);

				canvas.drawBitmap(bmp, src, dst, paint);
			}
		}
	}
}
