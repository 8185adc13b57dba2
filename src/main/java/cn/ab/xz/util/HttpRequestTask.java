/*
 * Runs one HTTP GET on an AsyncTask background thread and hands the outcome to a ResponseCallback
 * on the UI thread. doInBackground calls executeRequest, which calls doRequest and logs the
 * result. onPostExecute passes that result through deliverResult to the callback set by
 * setCallback. Any failure yields an AdResponse with code 0 rather than an exception, and a body
 * is read only for status 200.
 */
package cn.ab.xz.util;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpRequestTask extends AsyncTask<Void, Object, AdResponse> {
    final String url;
    final RequestParams requestParams;
    private ResponseCallback callback;

    public HttpRequestTask(String url) {
        this(url, null);
    }

    public HttpRequestTask(String url, RequestParams params) {
        this.url = url;
        this.requestParams = params;
    }

    private AdResponse doRequest() {
        String urlStr = this.url;
        // The query string is appended after a question mark only when present; null params mean a
        // bare URL, as used for notice pings.
        if (requestParams != null && requestParams.queryString != null) {
            urlStr = this.url + "?" + requestParams.queryString;
        }
        AdResponse response = new AdResponse();
        // Code 0 marks failure and stays 0 if the connection throws before a status is read.
        response.setCode(0);
        HttpURLConnection connection = null;
        InputStream is = null;
        try {
            Log.d("WiNa-URL", urlStr);
            URL url = new URL(urlStr);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setReadTimeout(30000);
            connection.setConnectTimeout(30000);
            if (requestParams != null && requestParams.headers != null) {
                for (Map.Entry<String, String> entry : requestParams.headers.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // Any non-200 status is recorded but leaves the message unset.
            response.setCode(connection.getResponseCode());
            if (connection.getResponseCode() == 200) {
                is = connection.getInputStream();
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                int len = 0;

                byte[] buff = new byte[1024];
                while ((len = is.read(buff)) != -1) {
                    os.write(buff, 0, len);
                }

                is.close();
                os.close();
                // The body bytes are decoded with the platform default charset.
                response.setMsg(new String(os.toByteArray()));
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Resets the code so that a status read before a later failure is not reported as the
            // result.
            response.setCode(0);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }

    /**
     * Returns this so that the call can be chained with execute(). Set the callback before
     * execute, since it is read on the UI thread after the request.
     */
    public HttpRequestTask setCallback(ResponseCallback callback) {
        this.callback = callback;
        return this;
    }

    protected void deliverResult(AdResponse result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResponse(result);
        }
    }

    protected AdResponse executeRequest(Void... voids) {
        AdResponse response = doRequest();
        Log.d("WiNa-result", url + "-result-" + response.toString());
        return response;
    }

    @Override
    protected AdResponse doInBackground(Void... params) {
        return executeRequest(params);
    }

    @Override
    protected void onPostExecute(AdResponse result) {
        deliverResult(result);
    }

}
