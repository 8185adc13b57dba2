package com.jalvorix.mobao.android305;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/**
 * The README's start command (not part of the suite): runs the app from its manifest with the
 * backend stand-in up, moving on as the app does; then, if -Dstart.activity names one, opens that
 * activity with the extras of -Dstart.extras (key=value,key=value). Prints the visible texts of
 * the screen it ends on and writes its screenshot under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class StartCommand {

    @BeforeClass
    public static void standIn() throws Exception {
        if (Boolean.getBoolean("start.log")) {
            ShadowLog.stream = System.out;
        }
        StandIn.up();
    }

    @org.junit.Before
    public void device() {
        // The device's media player plays the app's sound clips (the scan beep) as short clips.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
            source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void start() throws Exception {
        AppRunner runner = new AppRunner();
        Activity current = runner.follow(runner.launch(), 3000);
        ViewPager guide = (ViewPager) current.findViewById(R.id.launcher_viewPager);
        if (guide != null && guide.getVisibility() == View.VISIBLE) {
            // The first launch's guide pages: go to the last one and tap it, as a user would.
            guide.setCurrentItem(guide.getAdapter().getCount() - 1);
            runner.idle(300);
            for (int i = 0; i < guide.getChildCount(); i++) {
                if (guide.getChildAt(i).hasOnClickListeners()) {
                    guide.getChildAt(i).performClick();
                }
            }
            current = runner.follow(current, 3000);
        }
        String name = System.getProperty("start.activity", "");
        if (!name.isEmpty()) {
            Intent intent = new Intent();
            intent.setClassName(runner.app(), name.startsWith(".")
                ? runner.app().getPackageName() + name : name);
            for (String pair : System.getProperty("start.extras", "").split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            current = runner.follow(runner.start(intent), 3000);
        }
        System.out.println("Screen: " + current.getClass().getName());
        for (String text : AppRunner.visibleTexts(current)) {
            System.out.println("  " + text);
        }
        File png = AppRunner.screenshot(current,
            new File("target/screens/" + current.getClass().getSimpleName() + ".png"));
        System.out.println("Screenshot: " + png.getPath());
    }
}
