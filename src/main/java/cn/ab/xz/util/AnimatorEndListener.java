/*
 * Runs when a hide animation on the owner's views ends, and puts the action bar into its hidden
 * resting state by writing straight into the owner's shared fields.
 */
package cn.ab.xz.util;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

class AnimatorEndListener extends ViewPropertyAnimatorListenerAdapter {
    final ActionBarImpl owner;

    AnimatorEndListener(ActionBarImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(View view) {
        // Translations are reset only when content animations are on and a content view exists, so
        // no offset left by the animation stays on either view.
        if (owner.contentAnimationsEnabled && owner.contentView != null) {
            ViewCompat.setTranslationY(owner.contentView, 0f);
            ViewCompat.setTranslationY(owner.containerView, 0f);
        }
        if (owner.splitView != null && owner.displayMode == 1) {
            owner.splitView.setVisibility(View.GONE);
        }
        owner.containerView.setVisibility(View.GONE);
        owner.containerView.setTransitioning(false);
        owner.currentAnimation = null;
        owner.onHideFinished();
        if (owner.overlayLayout != null) {
            ViewCompat.requestApplyInsets(owner.overlayLayout);
        }
    }
}
