/*
 * Loads the system partition's build.prop once, at construction, into a Properties object and
 * serves every lookup from that snapshot. The stream is closed even if parsing fails. A missing or
 * unreadable file surfaces as an IOException from create(), and the callers in this package then
 * return false.
 */
package cn.ab.xz.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildPropReader {

    private final Properties properties;

    private BuildPropReader() throws IOException {
        properties = new Properties();
        File root = Environment.getRootDirectory();
        File prop = new File(root, "build.prop");
        FileInputStream in = new FileInputStream(prop);
        try {
            properties.load(in);
        } finally {
            in.close();
        }
    }

    public static BuildPropReader create() throws IOException {
        return new BuildPropReader();
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }
}
