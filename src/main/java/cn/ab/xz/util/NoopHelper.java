package cn.ab.xz.util;

/**
 * Declares nothing of its own beyond what BaseLoader provides.
 */
public class NoopHelper extends BaseLoader {
}
