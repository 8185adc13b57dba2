/*
 * Empty class whose only role is to be an ApiRequestMarker instance.
 */
package cn.ab.xz.util;

public class AdListenerAdapter implements ApiRequestMarker {
}
