/*
 * Base for GET, POST and PUT requests, built by chained calls. Subclasses turn the URL and params
 * into an OkHttp request. execute adds the headers and tag, sends the request on the shared
 * HttpManager client, resends it on I/O failure up to the retry count, and posts the outcome to
 * the main thread. A non-2xx answer is delivered as an error that carries the status and body.
 */
package cn.ab.xz.zc;

import com.lzy.okgo.model.HttpHeaders;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One request being built: params, headers and a tag, then execute sends it and calls back on the
 * main thread.
 */
public abstract class HttpRequest<R extends HttpRequest<R>> {
    /**
     * The self type R lets each chained setter return the concrete subclass.
     */
    protected final String url;
    /**
     * Holds every value per key in order; protected so that subclasses can encode them.
     */
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<String, List<String>>();
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();
    private Object tag;

    protected HttpRequest(String url) {
        this.url = url;
    }

    /**
     * With replace the value takes the place of any earlier one under the key; else it is added.
     */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean replace) {
        // params("a","1",false) then params("a","2",false) gives [1, 2]; a further
        // params("a","3",true) leaves [3].
        List<String> values = params.get(key);
        if (values == null || replace) {
            values = new ArrayList<String>();
            params.put(key, values);
        }
        values.add(value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders httpHeaders) {
        // A null argument is ignored; a name added again overwrites the earlier value.
        if (httpHeaders != null) {
            headers.putAll(httpHeaders.headersMap);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    protected abstract Request.Builder buildRequest(HttpResponseCallback callback);

    public void execute(final HttpResponseCallback callback) {
        // buildRequest creates the builder, so the headers and tag are set afterwards; header()
        // replaces any header of the same name.
        Request.Builder builder = buildRequest(callback);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        final HttpManager manager = HttpManager.getInstance();
        // getClient builds the client on its first use, so builder settings made later are not
        // applied.
        manager.getClient().newCall(builder.build()).enqueue(new Callback() {
            // One counter for the whole call, because each clone is enqueued with this same
            // callback. With a retry count of 2 the request is attempted at most three times.
            private int retries;

            @Override
            public void onFailure(final Call call, final IOException e) {
                // A canceled call is not resent; its failure is delivered at once.
                if (retries++ < manager.getRetryCount() && !call.isCanceled()) {
                    call.clone().enqueue(this);
                    return;
                }
                deliver(callback, call, null, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read in full here; a missing body is read as "".
                    String body = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) {
                        deliver(callback, call, response, body, null);
                    } else {
                        // A non-2xx status goes to onError with the status code and body in the
                        // message.
                        deliver(callback, call, response, null, new IOException("HTTP " + response.code() + " " + body));
                    }
                } catch (IOException e) {
                    deliver(callback, call, response, null, e);
                } finally {
                    // The response is closed on every path once its body has been read.
                    response.close();
                }
            }
        });
    }

    private static void deliver(final HttpResponseCallback callback, final Call call, final Response response,
                                final String body, final Exception e) {
        // Posts to the main thread's handler, so callbacks never run on OkHttp's threads.
        HttpManager.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (e == null) {
                    callback.onSuccess(body, call, response);
                } else {
                    callback.onError(call, response, e);
                }
            }
        });
    }
}
