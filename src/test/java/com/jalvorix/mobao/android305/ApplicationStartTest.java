/*
 * Checks, under Robolectric, that the application object the test runs with starts its shared
 * services, and that the app's HTTP helpers reach the backend and report each kind of failure
 * through its own callback method. Every test hands over a callback that appends its outcome to a
 * list. await then polls that list, idling the main looper between checks so that work posted
 * there can run, and returns the first entry for the test to cast to the outcome it expects.
 */
package com.jalvorix.mobao.android305;

import android.os.Looper;

import com.jalvorix.mobao.android305.entity.ReleaseVersionResult;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.network.bean.InputBean;
import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.HttpClient;
import cn.ab.xz.util.ResultCallback2;
import cn.ab.xz.util.VersionChecker;
import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The application start from the manifest, and the network layer it sets up. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    /**
     * Runs once before any test in the class, so every test here shares the setup that StandIn.up
     * makes.
     */
    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.up();
    }

    /** Waits, running the main looper, until the list holds an answer. */
    static Object await(List<Object> answers) throws InterruptedException {
        // Polls at most 200 times with a 25 ms sleep, so it gives up after roughly 5 seconds. Each
        // pass idles the main looper so that callbacks posted to it can run.
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Fails with "no answer" if nothing arrived. Otherwise only the first recorded answer is
        // returned, and any later ones are ignored.
        assertTrue("no answer", !answers.isEmpty());
        return answers.get(0);
    }

    @Test
    public void startSetsUpTheAppAndReachesTheBackend() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertNotNull(BaseApplication.getHandler());
        assertNotNull(BaseApplication.wxApi);
        assertTrue(ImageLoader.getInstance().isInited());
        // After start, InputBean's static channel id must read "official".
        assertEquals("official", InputBean.channelId);
        assertNotNull(RongIM.getInstance());

        final List<Object> answers = new ArrayList<>();
        new VersionChecker().checkVersion("", new VersionChecker.VersionCallback() {
            @Override
            public void onResult(boolean success, ReleaseVersionResult result) {
                // Records the result on success and the string "failed" otherwise, so a failed
                // check ends in a ClassCastException at the cast below rather than in a wait.
                answers.add(success ? result : "failed");
            }
        });
        ReleaseVersionResult result = (ReleaseVersionResult) await(answers);
        assertNotNull(result.getStatus());
    }

    /**
     * Appends whatever arrives, the data or any of the four exception kinds, to the same list, so
     * one helper serves every outcome a request can have.
     */
    private static ResultCallback2<Object> recorder(final List<Object> answers) {
        return new ResultCallback2<Object>() {
            public void onSuccess(Object data) { answers.add(data); }
            public void onServerException(ServerException e) { answers.add(e); }
            public void onConnectionException(ConnectionException e) { answers.add(e); }
            public void onClientException(ClientException e) { answers.add(e); }
            public void onOtherException(OtherException e) { answers.add(e); }
        };
    }

    @Test
    public void aRefusedRequestIsAClientException() throws Exception {
        List<Object> answers = new ArrayList<>();
        InputBean in = new InputBean();
        // An unknown token is sent in the header, and the request must end in a ClientException
        // carrying error code 40001.
        in.addHeader("Token", "no-such-token");
        HttpClient.get(ApiUrls.Endpoints.getUserUrl(), in, Object.class, recorder(answers));
        ClientException e = (ClientException) await(answers);
        assertEquals(40001, e.getErrorCode());
    }

    @Test
    public void anUnreachableHostIsAConnectionException() throws Exception {
        List<Object> answers = new ArrayList<>();
        // Nothing is expected to listen on port 1 of the loopback address, so the request fails
        // before any server answers and must surface as a ConnectionException.
        HttpClient.get("http://127.0.0.1:1/nothing", new InputBean(), Object.class, recorder(answers));
        assertTrue(await(answers) instanceof ConnectionException);
    }
}
