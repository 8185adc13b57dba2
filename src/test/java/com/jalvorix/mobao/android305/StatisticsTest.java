package com.jalvorix.mobao.android305;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalvorix.stub.BackendServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;

import org.slf4j.LoggerFactory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Behaviour statistics: what the app logs is kept in its log folder, rolled each hour into gz files, and uploaded on the daemon's timer tick. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    /** The log folder the code names, on the device's path. */
    private static final File LOG = new File("/data/data/com.jalvorix.mobao.android305/log");

    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.up();
        noLogs();
    }

    /** Before the application starts and after the test: the folder holds no other run's logs. */
    @After
    public void removeLogs() throws Exception {
        noLogs();
    }

    private static void noLogs() throws Exception {
        if (LOG.exists()) {
            Files.walk(LOG.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    @Test
    public void theStartsEventsAreRolledAnHourLaterAndUploadedOnTheTimersTick() throws Exception {
        AppRunner runner = new AppRunner();
        LockScreenTest.startDaemon(runner);
        File events = new File(LOG, "event/event.log");
        byte[] logged = Files.readAllBytes(events.toPath());
        assertTrue(logged.length > 0);
        // The start's upload found no rolled file, so nothing was sent.
        assertTrue(BackendServer.logUploads("uploadEvent").isEmpty());
        // An hour on, the date change's empty entries roll each log into its hour's gz.
        TimeBasedRollingPolicy<?> policy = (TimeBasedRollingPolicy<?>) ((RollingFileAppender<?>)
            ((Logger) LoggerFactory.getLogger("com.jalvorix.BehaviorStatistic.Event")).getAppender("EVENT")).getRollingPolicy();
        policy.getTimeBasedFileNamingAndTriggeringPolicy().setCurrentTime(System.currentTimeMillis() + 3600_000L);
        runner.app().sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        File gzDir = new File(LOG, "event/gz");
        CartTest.await(runner, "rolled", () -> gzDir.list() != null && gzDir.list().length == 1
            && events.getParentFile().list((d, n) -> n.endsWith(".tmp")).length == 0);
        File gz = gzDir.listFiles()[0];
        assertTrue(gz.getName().startsWith("event-"));
        // The timer's tick uploads the gz files zipped, and deletes them once the server has them.
        AlarmManager alarms = (AlarmManager) runner.app().getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        CartTest.await(runner, "uploaded", () -> !BackendServer.logUploads("uploadEvent").isEmpty());
        List<byte[]> zips = BackendServer.logUploads("uploadEvent");
        assertEquals(1, zips.size());
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(zips.get(0)))) {
            ZipEntry entry = zip.getNextEntry();
            assertEquals(gz.getName(), entry.getName());
            assertArrayEquals(logged, new GZIPInputStream(zip).readAllBytes());
        }
        assertEquals(0, gzDir.list().length);
        // The network drops, and Wi-Fi comes soon after: the change to Wi-Fi is logged.
        ConnectivityManager connectivity = (ConnectivityManager) runner.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        runner.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        runner.idle(100);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        runner.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        File operations = new File(LOG, "operation/operation_org.log");
        CartTest.await(runner, "wifi logged", () -> new String(Files.readAllBytes(operations.toPath())).contains("NetWorkChangeToWifi"));
    }
}
