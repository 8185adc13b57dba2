package cn.ab.xz.util;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Activity that relays onCreate, onStart, onStop and onDestroy to registered listeners, each after
 * the matching super call.
 */
public abstract class LifecycleActivity extends Activity {
    public interface LifecycleListener {
        void onCreate2(LifecycleActivity lifecycleActivity);

        void onDestroy2(LifecycleActivity lifecycleActivity);

        void onStart2(LifecycleActivity lifecycleActivity);

        void onStop2(LifecycleActivity lifecycleActivity);
    }

    /**
     * Empty implementation, so subclasses override only the callbacks they need.
     */
    public static class NoOpLifecycleListener implements LifecycleListener {
        public void onCreate2(LifecycleActivity activity) {
        }

        public void onDestroy2(LifecycleActivity activity) {
        }

        public void onStart2(LifecycleActivity activity) {
        }

        public void onStop2(LifecycleActivity activity) {
        }
    }

    /**
     * Listeners are called in registration order; addListener ignores duplicates.
     */
    private final ArrayList<LifecycleListener> listeners = new ArrayList();

    /**
     * A callback must not add or remove listeners: the loops walk this live list, and changing it
     * mid-loop can throw ConcurrentModificationException.
     */
    public void removeListener(LifecycleListener listener) {
        this.listeners.remove(listener);
    }

    public void addListener(LifecycleListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /**
     * Listeners added during super.onCreate are notified too, since iteration starts after it.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            ((LifecycleListener) iterator.next()).onCreate2(this);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            ((LifecycleListener) iterator.next()).onDestroy2(this);
        }
    }

    protected void onStart() {
        super.onStart();
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            ((LifecycleListener) iterator.next()).onStart2(this);
        }
    }

    protected void onStop() {
        super.onStop();
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            ((LifecycleListener) iterator.next()).onStop2(this);
        }
    }
}
