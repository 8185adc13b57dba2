/*
 * Adapts a ValueAnimator frame update to a ViewAnimator.Impl.UpdateListener, forwarding each frame
 * without passing on the animator or its current value.
 */
package cn.ab.xz.util;

import android.animation.ValueAnimator;

// 自定义 Listener
class AnimationUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
	final ViewAnimator.Impl.UpdateListener listener;
	final ValueAnimatorImpl outer;

	AnimationUpdateHandler(ValueAnimatorImpl outer, ViewAnimator.Impl.UpdateListener listener) {
		this.outer = outer;
		this.listener = listener;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		listener.onAnimationUpdate();
	}
}
