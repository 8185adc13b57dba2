// Stand-in for the xUtils library's running download: fetches a URL into a file on a worker thread, resuming a partial file, and reports to its callback on the main thread.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpHandler<T> implements Runnable {

    private static final long RATE_MS = 1000;
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"?([^\";]+)\"?");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private final File target;
    private final boolean autoResume;
    private final boolean autoRename;
    private final RequestCallBack<File> callback;
    private volatile boolean cancelled;

    public HttpHandler(String url, File target, boolean autoResume, boolean autoRename, RequestCallBack<File> callback) {
        this.url = url;
        this.target = target;
        this.autoResume = autoResume;
        this.autoRename = autoRename;
        this.callback = callback;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        HttpURLConnection connection = null;
        try {
            long existing = autoResume && target.exists() ? target.length() : 0;
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (existing > 0) {
                connection.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            final int code = connection.getResponseCode();
            if (code == 416) {
                fail(new HttpException(code, connection.getResponseMessage()), "maybe the file has downloaded completely");
                return;
            }
            if (code >= 300) {
                String message = connection.getResponseMessage();
                fail(new HttpException(code, message), message);
                return;
            }
            boolean append = code == 206;
            if (!append) {
                existing = 0;
            }
            long length = connection.getContentLength();
            final long total = length < 0 ? -1 : existing + length;
            File parent = target.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            long current = existing;
            long lastReport = System.currentTimeMillis();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target, append);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (cancelled) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    current += read;
                    long now = System.currentTimeMillis();
                    // The rate is fixed here, while the xUtils callback lets it be set, and this
                    // stub sends only these timed reports, where xUtils also forces a report at
                    // the start and end of the body; so the last bytes may never reach onLoading
                    // before onSuccess.
                    if (now - lastReport >= RATE_MS) {
                        lastReport = now;
                        final long done = current;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onLoading(total, done, false);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (cancelled) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCancelled();
                    }
                });
                return;
            }
            File result = target;
            String disposition = connection.getHeaderField("Content-Disposition");
            if (autoRename && disposition != null) {
                Matcher matcher = FILE_NAME.matcher(disposition);
                if (matcher.find()) {
                    File renamed = new File(target.getAbsoluteFile().getParentFile(), new File(matcher.group(1)).getName());
                    if (target.renameTo(renamed)) {
                        result = renamed;
                    }
                }
            }
            final ResponseInfo<File> info = new ResponseInfo<File>(result, code);
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(info);
                }
            });
        } catch (IOException e) {
            fail(new HttpException(e), e.getMessage() == null ? e.toString() : e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(final HttpException error, final String message) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error, message);
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
