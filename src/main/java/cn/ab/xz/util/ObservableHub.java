/*
 * Keeps one static, process-wide list of weak references to java.util.Observer, shared by this
 * class and every subclass. notifyObservers calls update(null, arg) on each observer that is still
 * reachable, and skips references that have been cleared without removing them from the list.
 */
package cn.ab.xz.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 通知类
 */
public class ObservableHub {

    /**
     * WeakReference does not override equals, so matching is by reference identity. The same
     * WeakReference instance must be passed to deleteObserver, and two different references to one
     * observer are both stored and notified.
     */
    protected static List<WeakReference<java.util.Observer>> observers = new ArrayList();

    public static void notifyObservers(Object arg) {
        for (WeakReference observer : observers) {
            if (observer.get() != null) {
                ((java.util.Observer) observer.get()).update(null, arg);
            }
        }
    }

    public static void addObserver(WeakReference<java.util.Observer> observer) {
        if (observer == null) {
            throw new NullPointerException("observer == null");
        } else {
            // Locking on the class object matches the lock taken by the static synchronized
            // deleteObserver.
            synchronized (ObservableHub.class) {
                if (!observers.contains(observer)) {
                    observers.add(observer);
                }
            }
        }
    }

    public synchronized static void deleteObserver(WeakReference<java.util.Observer> observer) {
        observers.remove(observer);
    }
}
