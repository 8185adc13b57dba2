package com.jalvorix.mobao.android305;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric as a device would: the launcher activity from the manifest, then
 * each activity the app starts, with the main looper and the app's background work given time.
 */
public class AppRunner {
    public final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the main looper run its posted and delayed work for the given time, in steps. */
    public void idle(long millis) {
        long end = System.currentTimeMillis() + Math.min(millis, 3000);
        long step = Math.max(1, millis / 20);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            if (System.currentTimeMillis() < end) {
                try {
                    Thread.sleep(Math.min(50, Math.max(0, end - System.currentTimeMillis())));
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the intent names, as the system would, and shows it. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        Class<? extends Activity> type =
            (Class<? extends Activity>) Class.forName(component.getClassName());
        ActivityController<? extends Activity> controller =
            Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
        controllers.add(controller);
        idle(500);
        return controller.get();
    }

    /** The launcher activity of the manifest. */
    public Activity launch() throws ClassNotFoundException {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    /** The newest activity the app has started and not yet shown, or null. */
    public Intent nextStarted() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        for (int i = controllers.size() - 1; next == null && i >= 0; i--) {
            next = shadowOf(controllers.get(i).get()).getNextStartedActivity();
        }
        return next;
    }

    /** Follows the activities the app starts by itself, for up to the given time. */
    public Activity follow(Activity current, long millis) throws ClassNotFoundException {
        long waited = 0;
        while (waited < millis) {
            idle(1000);
            waited += 1000;
            Intent next = nextStarted();
            if (next != null && next.getComponent() != null) {
                current = start(next);
                waited = 0;
            }
        }
        return current;
    }

    /** The texts of the views that are shown on the activity's screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file (needs the native graphics mode). */
    public static File screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 480;
        int height = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
