/*
 * Close action for the service notice overlay: removes the notice view from the decor view that
 * ServiceNoticeCallback2 added it to.
 */
package cn.ab.xz.util;

import android.view.View;
import android.view.ViewGroup;

class NoticeDismissListener implements View.OnClickListener {

    final ServiceNoticeCallback2 owner;

    final ViewGroup group;

    final View view;

    NoticeDismissListener(ServiceNoticeCallback2 owner, ViewGroup group, View view) {
        this.owner = owner;
        this.group = group;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        group.removeView(view);
    }
}
