package cn.ab.xz.util;

/**
 * Declares nothing of its own beyond what ObserverRegistry provides.
 */
public class NoopHelper extends ObserverRegistry {
}
