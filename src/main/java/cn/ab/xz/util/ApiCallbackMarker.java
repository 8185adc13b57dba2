package cn.ab.xz.util;

public interface ApiCallbackMarker {
}
