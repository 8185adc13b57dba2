// Stand-in for the Weibo SDK's id maker for share objects: a random UUID.
package cn.ab.xz.util;

import java.util.UUID;

public final class IdGenerator {

    private IdGenerator() {
    }

    public static String nextId() {
        return UUID.randomUUID().toString();
    }
}
