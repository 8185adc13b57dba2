package cn.ab.xz.util;

/**
 * The listener an ApiRequest carries for whoever runs it.
 */
public interface RequestListener<T> {
}
