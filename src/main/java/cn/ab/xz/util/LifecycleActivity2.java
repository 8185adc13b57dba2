/*
 * Activity base that relays its create, start, stop and destroy callbacks to registered listeners.
 * Each override calls the superclass first, then notifies listeners in registration order;
 * NoOpLifecycleListener lets a listener override only the callbacks it needs.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class LifecycleActivity2 extends Activity {
    /**
     * Listeners are held strongly until removed, and access to the list is not synchronized.
     */
    private final ArrayList<LifecycleListener> lifecycleListeners = new ArrayList();

    public LifecycleActivity2() {
    }

    public void removeLifecycleListener(LifecycleListener listener) {
        lifecycleListeners.remove(listener);
    }

    public void addLifecycleListener(LifecycleListener listener) {
        // Duplicates are ignored, so a listener hears each callback once however often it is
        // added.
        if(!lifecycleListeners.contains(listener)) {
            lifecycleListeners.add(listener);
        }
    }

    /**
     * Only listeners registered before this point receive onActivityCreated.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Adding or removing listeners from inside a callback would change the list mid-iteration,
        // which the ArrayList iterator rejects with ConcurrentModificationException.
        Iterator iterator = lifecycleListeners.iterator();

        while(iterator.hasNext()) {
            LifecycleListener lifecycleListener = (LifecycleListener)iterator.next();
            lifecycleListener.onActivityCreated(this);
        }

    }

    public void onDestroy() {
        // Listeners run after super.onDestroy(); the list is not cleared here, so they stay
        // registered unless removed.
        super.onDestroy();
        Iterator iterator = lifecycleListeners.iterator();

        while(iterator.hasNext()) {
            LifecycleListener lifecycleListener = (LifecycleListener)iterator.next();
            lifecycleListener.onActivityDestroyed(this);
        }

    }

    protected void onStart() {
        super.onStart();
        Iterator iterator = lifecycleListeners.iterator();

        while(iterator.hasNext()) {
            LifecycleListener lifecycleListener = (LifecycleListener)iterator.next();
            lifecycleListener.onActivityStarted(this);
        }

    }

    protected void onStop() {
        super.onStop();
        Iterator iterator = lifecycleListeners.iterator();

        while(iterator.hasNext()) {
            LifecycleListener lifecycleListener = (LifecycleListener)iterator.next();
            lifecycleListener.onActivityStopped(this);
        }

    }

    /**
     * Each callback gets the activity that raised it, so one listener can serve several
     * activities.
     */
    public interface LifecycleListener {
        void onActivityCreated(LifecycleActivity2 activity);

        void onActivityDestroyed(LifecycleActivity2 activity);

        void onActivityStarted(LifecycleActivity2 activity);

        void onActivityStopped(LifecycleActivity2 activity);
    }

    public static class NoOpLifecycleListener implements LifecycleListener {
        public NoOpLifecycleListener() {
        }

        public void onActivityCreated(LifecycleActivity2 activity) {
        }

        public void onActivityDestroyed(LifecycleActivity2 activity) {
        }

        public void onActivityStarted(LifecycleActivity2 activity) {
        }

        public void onActivityStopped(LifecycleActivity2 activity) {
        }
    }
}
