/*
 * Invalidates the parent of the host's content view on every animator update frame, so that parent
 * redraws while a view property animation runs.
 */
package cn.ab.xz.util;

import android.support.v4.view.ViewPropertyAnimatorUpdateListener;
import android.view.View;

class AnimationInvalidateListener implements ViewPropertyAnimatorUpdateListener
{
    AnimationInvalidateListener(ActionBarImpl actionBarImpl) {
        host = actionBarImpl;
    }
    
    final ActionBarImpl host;
    
    @Override
    public void onAnimationUpdate(View view) {
        ((View) host.contentView.getParent()).invalidate();
    }
}
