package com.jalvorix.mobao.android305;

import com.jalvorix.stub.BackendServer;

import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.ServerConfig;

/**
 * Points the app at the backend stand-in: its own debug switches select its plain-http test hosts,
 * which stubs/hosts maps to this machine, and the stand-in server answers there. Call it before the
 * application starts (a test's @BeforeClass).
 */
public final class StandIn {
    private static final String STARTED = "stand-in.started";

    private StandIn() {
    }

    public static void up() throws Exception {
        ApiUrls.debug = true;
        ServerConfig.setUseTestServer(true);
        // One server per JVM, whichever class loader asks first.
        if (System.getProperty(STARTED) == null) {
            BackendServer.start();
            System.setProperty(STARTED, "yes");
        }
    }
}
