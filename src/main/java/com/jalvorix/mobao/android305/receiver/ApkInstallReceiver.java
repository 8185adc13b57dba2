/*
 * Keeps a static list of weakly held Observers. On a package added or removed broadcast, it looks
 * up the stored download task for that package, updates it, saves it and pushes it to the
 * observers that are still alive.
 */
package com.jalvorix.mobao.android305.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.ab.xz.util.DownloadDatabase;

import com.jalvorix.download.entities.DownloadTaskInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * Package added / removed broadcasts for apps downloaded through the app wall: the stored download
 * task of that package becomes installed (state 4) or not installed (state 0), and the observers
 * registered here receive the updated task.
 */
public class ApkInstallReceiver extends BroadcastReceiver {

    private static final List<WeakReference<Observer>> observers = new ArrayList<WeakReference<Observer>>();

    public static synchronized void addObserver(WeakReference<Observer> observer) {
        // contains compares WeakReference objects by identity, so the same observer wrapped in two
        // references is added twice; a null reference is ignored.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static synchronized void deleteObserver(WeakReference<Observer> observer) {
        // Removal also matches by reference object, so callers must pass the same WeakReference
        // they added.
        observers.remove(observer);
    }

    private static void notifyObservers(Object data) {
        List<WeakReference<Observer>> copy;
        synchronized (ApkInstallReceiver.class) {
            // Observers are called on a copy taken under the class lock. They can therefore add or
            // remove observers during update without disturbing this loop.
            copy = new ArrayList<WeakReference<Observer>>(observers);
        }
        for (WeakReference<Observer> reference : copy) {
            Observer observer = reference.get();
            if (observer != null) {
                // An observer whose referent is gone is skipped, and the Observable argument
                // passed is always null.
                observer.update(null, data);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null || intent.getData() == null) {
            return;
        }
        int state;
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            state = 4;
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            state = 0;
        } else {
            return;
        }
        // For a package: data URI, the scheme-specific part is the package name.
        String packageName = intent.getData().getSchemeSpecificPart();
        DownloadDatabase database = DownloadDatabase.getInstance(context.getApplicationContext());
        DownloadTaskInfo task = database.findByPackageName(packageName);
        // A package with no stored task ends the handling without any save or notification.
        if (task == null) {
            return;
        }
        task.state = state;
        // Progress is reset to 0 for both the installed and the removed state.
        task.progress = 0;
        database.update(task);
        notifyObservers(task);
    }
}
