/*
 * Adapts a platform ValueAnimator to the AnimatorCompat.Impl interface, forwarding range,
 * duration, interpolator, start and cancel calls to the one animator each instance holds.
 * Listeners are wrapped in adapter objects that also carry this wrapper, so callbacks can be
 * reported against the Impl rather than the raw animator. The int and float value getters must
 * match whichever range setter was used last.
 */
package cn.ab.xz.util;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

class AnimatorWrapper extends AnimatorCompat.Impl {
    final ValueAnimator animator = new ValueAnimator();

    @Override
    public void addEndListener(AnimatorCompat.Impl.AnimatorListenerProxy animationEndListener) {
        this.animator.addListener(new AnimationCallbackAdapter(this, animationEndListener));
    }

    @Override
    public void addUpdateListener(AnimatorCompat.Impl.AnimatorUpdateListenerProxy animationUpdateListener) {
        this.animator.addUpdateListener(new AnimationUpdateHandler(this, animationUpdateListener));
    }

    @Override
    public int getAnimatedIntValue() {
        // Casts the current value to Integer, so this throws ClassCastException unless the range
        // was set with setIntRange.
        return (Integer) this.animator.getAnimatedValue();
    }

    @Override
    public float getAnimatedFloatValue() {
        // Casts to Float, so this only works after setFloatRange.
        return (Float) this.animator.getAnimatedValue();
    }

    @Override
    public void setFloatRange(float min, float max) {
        this.animator.setFloatValues(new float[]{min, max});
    }

    @Override
    public void cancel() {
        this.animator.cancel();
    }

    @Override
    public float getAnimatedFraction() {
        return this.animator.getAnimatedFraction();
    }

    @Override
    public void setIntRange(int min, int max) {
        this.animator.setIntValues(new int[]{min, max});
    }

    @Override
    public boolean isRunning() {
        return this.animator.isRunning();
    }

    @Override
    public void setDuration(int duration) {
        // Widens the int millisecond count to the long the animator takes.
        this.animator.setDuration((long) duration);
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        this.animator.setInterpolator(interpolator);
    }

    @Override
    public void start() {
        this.animator.start();
    }
}
