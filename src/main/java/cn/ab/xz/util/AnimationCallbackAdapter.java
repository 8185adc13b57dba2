/*
 * Bridges platform Animator callbacks to an AnimatorWrapper.Impl.Listener, forwarding start, end
 * and cancel one to one. Repeat keeps the empty default from AnimatorListenerAdapter.
 */
package cn.ab.xz.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationCallbackAdapter extends AnimatorListenerAdapter {
  final AnimatorWrapper.Impl.Listener callback;
  final ViewAnimator owner;

  AnimationCallbackAdapter(ViewAnimator owner, AnimatorWrapper.Impl.Listener listener) {
    this.owner = owner;
    this.callback = listener;
  }

  @Override
  public void onAnimationCancel(Animator animator) {
    callback.onCancel();
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    callback.onAnimationEnd();
  }

  @Override
  public void onAnimationStart(Animator animator) {
    callback.onAnimationStart();
  }

}
