/*
 * Ends a background job's dialog: unregisters the job from its activity's lifecycle listeners,
 * then dismisses the dialog only while getWindow() is non-null.
 */
package cn.ab.xz.util;

class DismissDialogRunnable2 implements Runnable {
    final CropTasks.BackgroundJob holder;

    DismissDialogRunnable2(final CropTasks.BackgroundJob holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.removeLifecycleListener(holder);
        if (holder.dialog.getWindow() != null)
            holder.dialog.dismiss();
    }
}
