package cn.ab.xz.util;

public class EmptyPlaceholder {
}
