/*
 * Describes one HTTP call whose result type T comes from the ResultParser it implements, and turns
 * its method code, URI and parameters into an Apache HttpClient request. Callers attach a listener
 * and response handler, then call buildHttpRequest to get either a GET or a POST. For a POST, the
 * body comes from the stream, else from the JSON entity provider, else from the parameter list.
 * Errors are passed to onError through deliverError, and the call id and priority are read back
 * through getters.
 */
package cn.ab.xz.util;

import com.sea_monster.exception.BaseException;
import com.sea_monster.exception.InternalException;
import com.sea_monster.exception.PackException;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;

public abstract class ApiRequest<T> implements ResultParser<T> {
	// URI
	private URI uri;
	private int method;
	private List<NameValuePair> params;
	private boolean wrapEntity = false;
	private boolean multipart;

	private InputStream stream;
	private JsonEntityProvider<?> jsonEntityProvider;
	private String streamFieldName;
	private String fileName;

	private RequestListener<?> listener;
	private ResponseHandler<?> responseHandler;
	/**
	 * Set from Random.nextInt, so it spans the whole int range, can be negative and is not
	 * guaranteed unique between requests.
	 */
	private int callId;
	private int priority;

	public ApiRequest(int method, URI uri, List<NameValuePair> params) {
		this.method = method;
		this.uri = uri;
		this.params = params;
		this.callId = new Random().nextInt();
		this.priority = 0;
		this.multipart = false;
	}

	public void setListener(RequestListener<?> listener) {
		this.listener = listener;
	}

	public void setResponseHandler(ResponseHandler<?> responseHandler) {
		this.responseHandler = responseHandler;
	}

	/**
	 * Passes the exception to onError unchanged.
	 */
	public void deliverError(BaseException e) {
		onError(e);
	}

	public void setUri(URI uri) {
		this.uri = uri;
	}

	/**
	 * Hook called on both the GET and the POST before any entity is attached; it is empty here, so
	 * subclasses can override it to adjust the request.
	 */
	public void prepareRequest(HttpRequest request) {
	}


	public int getPriority() {
		return this.priority;
	}

	public RequestListener<?> getListener() {
		return this.listener;
	}

	public int getCallId() {
		return this.callId;
	}

	public ResponseHandler<?> getResponseHandler() {
		return this.responseHandler;
	}

	public InputStream getStream() {
		return this.stream;
	}

	public HttpUriRequest buildHttpRequest() throws InternalException,
			PackException {
		HttpUriRequest req = null;
		// method 1 is GET, anything else is sent as POST
		if (this.method == 1) {
			HttpGet get = new HttpGet(uri);
			this.prepareRequest(get);
			req = get;
		} else {
			HttpPost post = new HttpPost(uri);
			this.prepareRequest(post);
			// A body is set only when there are non-empty params, a stream or a JSON provider;
			// otherwise the POST is sent with no entity.
			if (this.params != null && this.params.size() > 0
					|| this.stream != null || this.jsonEntityProvider != null) {
				try {
					HttpEntity entity = null;
					// When a stream is present, the params travel with it as multipart fields and
					// any JSON provider is ignored.
					if (this.stream == null) {
						if (this.jsonEntityProvider != null) {
							try {
								entity = this.jsonEntityProvider.getEntity();
							} catch (IOException e) {
								throw new PackException(e);
							} catch (JSONException e) {
								throw new PackException(e);
							}
						} else {
							// Params alone become a multipart body if multipart is set, otherwise
							// a URL-encoded UTF-8 form.
							if (this.params != null && this.params.size() > 0) {
								if (multipart) {
									entity = new MultipartFormEntity(this.params, HTTP.UTF_8);
								} else {
									entity = new UrlEncodedFormEntity(this.params, HTTP.UTF_8);
								}
							}
						}
					} else {
						// A given field name without a file name still gets the default file name;
						// with no field name, both defaults are used.
						if (this.streamFieldName != null) {
							if (this.fileName != null) {
								entity = new MultipartFormEntity(this.params,
										this.stream, this.streamFieldName, this.fileName, HTTP.UTF_8);
							} else {
								entity = new MultipartFormEntity(this.params,
										this.stream, this.streamFieldName, "rong_file.jpg", HTTP.UTF_8);
							}
						} else {
							entity = new MultipartFormEntity(this.params,
									this.stream, "rong_file", "rong_file.jpg", HTTP.UTF_8);
						}

					}
					if (this.wrapEntity) {
						post.setEntity(new EntityWrapper(entity));
					} else {
						post.setEntity(entity);
					}
				} catch (UnsupportedEncodingException e) {
					// 不太可能发生
					throw new PackException(e);
				} catch (InternalException e) {
					// Rethrown as is, so only encoding, IO and JSON failures are wrapped into
					// PackException.
					throw e;
				}
			}
			post.getParams().toString();
			req = post;
		}
		return req;
	}

	/**
	 * Prints the call id, the URI and each param value by position, without param names; a null
	 * uri throws NullPointerException here.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(String.format("CallId:%1$d\n", this.callId));
		sb.append(String.format("URI:%1$s\n", this.uri.toString()));
		int idx = 0;
		if (this.params != null) {
			for (NameValuePair pair : this.params) {
				sb.append(String.format("Params($1$d):%2$s\n", idx,
						pair.getValue().toString()));
				idx++;
			}
		}
		return sb.toString();
	}

}
