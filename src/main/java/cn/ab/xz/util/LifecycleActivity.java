/*
 * Base Activity that reports its created, started, stopped and destroyed callbacks to registered
 * listeners, each time after the superclass method has run. Listeners are held strongly and added
 * at most once each, so every listener must be removed to stop notifications.
 * NoOpLifecycleListener lets a listener override only the callbacks it needs.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class LifecycleActivity extends Activity {
    public interface LifecycleListener {
        void onActivityCreated(LifecycleActivity lifecycleActivity);

        void onActivityDestroyed(LifecycleActivity lifecycleActivity);

        void onActivityStarted(LifecycleActivity lifecycleActivity);

        void onActivityStopped(LifecycleActivity lifecycleActivity);
    }

    public static class NoOpLifecycleListener implements LifecycleListener {
        public void onActivityCreated(LifecycleActivity activity) {
        }

        public void onActivityDestroyed(LifecycleActivity activity) {
        }

        public void onActivityStarted(LifecycleActivity activity) {
        }

        public void onActivityStopped(LifecycleActivity activity) {
        }
    }

    /**
     * Holds strong references, so a registered listener stays reachable until removeListener is
     * called with an equal object.
     */
    private final ArrayList<LifecycleListener> listeners = new ArrayList();

    public void removeListener(LifecycleListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Duplicates are detected with equals, so registering an equal listener twice keeps one entry
     * and delivers one callback.
     */
    public void addListener(LifecycleListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /**
     * Listeners run after super.onCreate, in registration order. They must not add or remove
     * listeners during the callback, because the ArrayList iterator would throw
     * ConcurrentModificationException.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            ((LifecycleListener) iterator.next()).onActivityCreated(this);
        }
    }

    /**
     * Listeners are told only after super.onDestroy has finished, so they see an already destroyed
     * activity.
     */
    public void onDestroy() {
        super.onDestroy();
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            ((LifecycleListener) iterator.next()).onActivityDestroyed(this);
        }
    }

    protected void onStart() {
        super.onStart();
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            ((LifecycleListener) iterator.next()).onActivityStarted(this);
        }
    }

    /**
     * Listeners are notified after super.onStop, in registration order.
     */
    protected void onStop() {
        super.onStop();
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            ((LifecycleListener) iterator.next()).onActivityStopped(this);
        }
    }
}
