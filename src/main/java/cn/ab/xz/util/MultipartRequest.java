/*
 * Volley POST request that uploads at most one file, plus the InputBean's query parameters, as a
 * multipart body and delivers the decoded response string to a listener. The constructor builds
 * the whole MultipartEntity once. getBody and getBodyContentType then only serialize and describe
 * that prebuilt entity, so the boundary in the content type matches the one written into the body.
 * Headers combine Volley's defaults with the bean's, and the response is decoded with the charset
 * named in the response headers.
 */
package cn.ab.xz.util;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvorix.network.bean.InputBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * upload file
 */
public class MultipartRequest extends com.android.volley.Request<String> {

	private String TAG = "MultipartRequest";
	private InputBean bean;
	private MultipartEntity multipartEntity = new MultipartEntity();
	private String fieldName;
	/**
	 * Holds zero or one file, since only the constructor adds to it.
	 */
	private List<File> files = new ArrayList<File>();
	private final Response.Listener<String> listener;

	public MultipartRequest(String url,Response.ErrorListener errorListener,
							Response.Listener<String> listener,
							String fieldName, File file,
							InputBean inputBean) {
		// The error listener goes to the superclass, while the success listener is kept here
		// because Volley's base Request has no slot for it.
		super(Request.Method.POST, url, errorListener);

		if(file!=null){
			files.add(file);
		}
		this.fieldName = fieldName;
		this.listener = listener;
		this.bean = inputBean;
		// Runs last so that fieldName and bean are already assigned when the parts are added.
		buildMultipart();
	}

	private void buildMultipart() {

		if (files != null && files.size() > 0) {
			for (File file : files) {
				// Every file uses fieldName as its part name; a null file is never added, which
				// leaves only the text parts.
				multipartEntity
						.addPart(fieldName,
								new FileBody(file));
			}
			// The content length is read only for the log line.
			long length = multipartEntity.getContentLength();
			LogUtil.debug(TAG, files.size() + "个，长度：" + length);
		}
		try {
			if (bean != null && bean.getQueryParams() != null
					&& bean.getQueryParams().size() > 0) {
				for (Map.Entry<String, Object> entry : bean.getQueryParams()
						.entrySet()) {
					Object value = entry.getValue();
					// Null values, and values whose text is "null", become empty parts, so {city:
					// null} is sent as a city part with no content.
					if (value == null || value.toString().equals("null")) {
						value = "";
					}

					// Each text part is encoded as UTF-8, whatever the device charset.
					multipartEntity.addPart(entry.getKey(),
							new StringBody(value.toString(),
									Charset.forName("UTF-8")));
				}
			}
		} catch (UnsupportedEncodingException e) {
			// Only logged; the entity keeps whatever parts were added before the failure.
			VolleyLog.e("UnsupportedEncodingException");
		}

	}

	@Override
	protected void deliverResponse(String response) {
        // Delegates to deliverStringResponse, which a subclass can override to change how results
        // reach the listener.
        deliverStringResponse(response);
	}

	
	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		LogUtil.debug(TAG, "parseNetworkResponse");
		if (VolleyLog.DEBUG && response.headers != null) {
			for (Map.Entry<String, String> entry : response.headers.entrySet()) {
				VolleyLog.d(entry.getKey() + "=" + entry.getValue());
			}
		}
		String parsed;
		try {
			// Uses the charset from HttpHeaderParser.parseCharset(response.headers). If that name is unsupported, decoding
			// falls back to the platform default.
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			parsed = new String(response.data);
		}
		// The decoded string is wrapped with a cache entry built from the response headers.
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}


    protected void deliverStringResponse(String response) {
        listener.onResponse(response);
    }

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {

		VolleyLog.d("getHeaders");
		// Bean headers are added after the defaults, so the bean wins on duplicate keys.
		Map<String, String> superHeaders = super.getHeaders();
		Map<String, String> headers = new HashMap<String, String>();

		if (superHeaders != null && !superHeaders.isEmpty())
			headers.putAll(superHeaders);

		if (bean != null && bean.getHeaders() != null
				&& !bean.getHeaders().isEmpty()) {
			for (String key : bean.getHeaders().keySet()) {
				headers.put(key, bean.getHeaders().get(key));
			}
		}
		return headers;
	}

	// Content type of the multipart body
	@Override
	public String getBodyContentType() {
		// The value includes the boundary the entity generated, which must match the one writeTo
		// emits.
		return multipartEntity.getContentType().getValue();
	}

	// Multipart body bytes
	@Override
	public byte[] getBody() throws AuthFailureError {

		// A write failure is logged and fails the request, so no partial body is sent.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			multipartEntity.writeTo(bos);
		} catch (Exception e) {
			VolleyLog.e("IOException writing to ByteArrayOutputStream");
			throw new AuthFailureError("Failed to write multipart body", e);
		}
		return bos.toByteArray();
	}

}
