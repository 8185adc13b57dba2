/*
 * POST request with three body forms chosen in order: a set body string is sent as JSON and
 * overrides everything else; otherwise, with no files, the parameters are form-encoded; otherwise
 * parameters and files are sent as multipart. The multipart body is wrapped so that, once it is
 * fully written, one progress report is posted to the main thread.
 */
package cn.ab.xz.zc;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * POST: a set body string is sent as JSON; otherwise the params as a form, or, when files were
 * added, all as multipart with upload progress reported once the body is written.
 */
public class HttpPostRequest extends HttpRequest<HttpPostRequest> {
    /**
     * Insertion order sets the order of the file parts; adding the same key again replaces its
     * file.
     */
    private final LinkedHashMap<String, File> files = new LinkedHashMap<String, File>();
    private String body;

    public HttpPostRequest(String url) {
        super(url);
    }

    public HttpPostRequest addFile(String key, File file) {
        files.put(key, file);
        return this;
    }

    public HttpPostRequest body(String body) {
        this.body = body;
        return this;
    }

    @Override
    protected Request.Builder buildRequest(final HttpResponseCallback callback) {
        RequestBody requestBody;
        // When a JSON body is set, params and files are not sent at all.
        if (body != null) {
            requestBody = RequestBody.create(MediaType.get("application/json;charset=utf-8"), body);
        } else if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            requestBody = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                for (String value : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), value);
                }
            }
            for (Map.Entry<String, File> entry : files.entrySet()) {
                // Each file is sent under its key with its own file name as an octet-stream part.
                multipart.addFormDataPart(entry.getKey(), entry.getValue().getName(),
                        RequestBody.create(MediaType.get("application/octet-stream"), entry.getValue()));
            }
            final RequestBody content = multipart.build();
            // Delegates type and length to the built multipart body; only writeTo adds behaviour.
            requestBody = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return content.contentType();
                }

                @Override
                public long contentLength() throws IOException {
                    return content.contentLength();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    // Progress is reported once, after the whole body is written, never part-way.
                    // Speed is bytes per second: 2,000,000 bytes over 500 ms gives 4,000,000. The
                    // time is taken when the posted task runs, and Math.max(1, …) avoids dividing
                    // by zero.
                    final long start = System.currentTimeMillis();
                    content.writeTo(sink);
                    final long total = contentLength();
                    HttpManager.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            long millis = Math.max(1, System.currentTimeMillis() - start);
                            callback.upProgress(total, total, 1f, total * 1000 / millis);
                        }
                    });
                }
            };
        }
        return new Request.Builder().url(url).post(requestBody);
    }
}
