// Stand-in for the xUtils library's HTTP helper: downloads run on a shared pool of worker threads.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

    private static ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * The library resizes its one shared pool. Here the old pool is shut down and replaced, which
     * changes the pool for every instance. Downloads already queued on the old pool still run to
     * their end.
     */
    public HttpUtils configRequestThreadPoolSize(int size) {
        synchronized (HttpUtils.class) {
            executor.shutdown();
            executor = Executors.newFixedThreadPool(size);
        }
        return this;
    }

    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
            RequestCallBack<File> callback) {
        HttpHandler<File> handler = new HttpHandler<File>(url, new File(target), autoResume, autoRename, callback);
        synchronized (HttpUtils.class) {
            executor.execute(handler);
        }
        return handler;
    }
}
