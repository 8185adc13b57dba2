/*
 * encode returns Md5Utils.md5 of the text and adds nothing else.
 */
package cn.ab.xz.util;

public class StringCodec2 {
    public static String encode(String text){
        return Md5Utils.md5(text);
    }
}
