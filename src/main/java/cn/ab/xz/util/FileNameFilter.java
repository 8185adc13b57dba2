package cn.ab.xz.util;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts files whose names do not start with the given prefix.
 */
final class FileNameFilter implements FileFilter {

    final String prefix;

    FileNameFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File pathname) {
        return !pathname.getName().startsWith(prefix);
    }
}
