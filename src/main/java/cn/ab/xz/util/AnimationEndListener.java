/*
 * Reacts to the end of a view property animation by clearing the owner's ii field and then calling
 * requestLayout on its hM.
 */
package cn.ab.xz.util;

import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

class AnimationEndListener extends ViewPropertyAnimatorListenerAdapter {
	final ck owner;

	AnimationEndListener(ck actionBar) {
		super();
		owner = actionBar;
	}

	@Override
	public void onAnimationEnd(View view) {
		owner.ii = null;
		owner.hM.requestLayout();
	}
}
