package cn.ab.xz.util;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.json.JSONException;

/**
 * Supplies the JSON body of an ApiRequest.
 */
public interface JsonEntityProvider<T> {
	HttpEntity getEntity() throws IOException, JSONException;
}
