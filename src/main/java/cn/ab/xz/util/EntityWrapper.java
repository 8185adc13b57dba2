package cn.ab.xz.util;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

/**
 * Wraps the body an ApiRequest built before it is set on the POST.
 */
public class EntityWrapper extends HttpEntityWrapper {
	public EntityWrapper(HttpEntity entity) {
		super(entity);
	}
}
