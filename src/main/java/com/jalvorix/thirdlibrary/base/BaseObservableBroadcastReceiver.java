/*
 * Abstract broadcast receiver base that gives each subclass instance its own list of weakly held
 * observers, created empty by the instance initializer.
 */
package com.jalvorix.thirdlibrary.base;

import android.content.BroadcastReceiver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public abstract class BaseObservableBroadcastReceiver extends BroadcastReceiver {
    protected List<WeakReference<Observer>> observers;

    {
        observers = new ArrayList<>();
    }
}
