/*
 * Abstraction for image loading and JSON parsing, which PopupDialog receives from its creator.
 */
package cn.ab.xz.util;

public interface AdLoader {

    public void loadImage(final String url, final ImageLoadCallback callback);

    public <T> T parseJson(String json, Class<T> clzz);

}
