package cn.ab.xz.zc;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttp client behind InternetClient: set up once by init and the setters, built on the
 * first request. Results are delivered on the main thread.
 */
public class HttpManager {
    private static HttpManager instance;
    private static Application context;
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    private long connectTimeout = 10000;
    private long readTimeout = 10000;
    private long writeTimeout = 10000;
    private int retryCount;

    public static void init(Application application) {
        context = application;
    }

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public OkHttpClient.Builder getOkHttpClientBuilder() {
        return builder;
    }

    public HttpManager setConnectTimeout(long millis) {
        connectTimeout = millis;
        return this;
    }

    public HttpManager setReadTimeout(long millis) {
        readTimeout = millis;
        return this;
    }

    public HttpManager setWriteTimeout(long millis) {
        writeTimeout = millis;
        return this;
    }

    /**
     * Puts the timeouts set so far on the client builder.
     */
    public HttpManager applyDefaults() {
        builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        return this;
    }

    /**
     * How many more times a request is sent when no response came.
     */
    public HttpManager setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public synchronized OkHttpClient getClient() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public static HttpGetRequest get(String url) {
        return new HttpGetRequest(url);
    }

    public static HttpPostRequest post(String url) {
        return new HttpPostRequest(url);
    }

    public static HttpPutRequest put(String url) {
        return new HttpPutRequest(url);
    }
}
