package cn.ab.xz.util;

/**
 * The response handler an ApiRequest carries for whoever runs it.
 */
public interface ResponseHandler<T> {
}
