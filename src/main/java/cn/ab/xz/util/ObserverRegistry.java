/*
 * Process-wide broadcast list of java.util.Observer instances held by weak reference, so being
 * registered does not keep an observer alive.
 */
package cn.ab.xz.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class ObserverRegistry
{
    protected static List<WeakReference<Observer>> observers = new ArrayList<WeakReference<Observer>>();

    public static void notifyObservers(Object arg)
    {
        for (WeakReference<Observer> weakRef : observers)
        {
            if (weakRef.get() != null)
            {
                // Observers get null as the Observable and the broadcast value as arg; cleared
                // references are skipped but remain in the list.
                weakRef.get().update(null, arg);
            }
        }
    }

    public static void addObserver(WeakReference<Observer> observerWeakRef)
    {
        if (observerWeakRef == null)
        {
            throw new NullPointerException("observer == null");
        }
        synchronized (ObserverRegistry.class)
        {
            // WeakReference compares by identity, so removal needs the very reference object that
            // was added.
            if (!observers.contains(observerWeakRef))
                observers.add(observerWeakRef);
        }
    }


    public synchronized static void deleteObserver(final WeakReference<Observer> observerWeakRef)
    {
        observers.remove(observerWeakRef);
    }
}
