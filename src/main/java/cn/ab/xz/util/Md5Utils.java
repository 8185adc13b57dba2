/*
 * Computes MD5 digests as lowercase hex, either of a string's bytes or of a file's contents. The
 * two entry points use different hex routines and fail differently: md5 returns null when MD5 is
 * unavailable, while md5OfFile returns the empty string on any error.
 */
package cn.ab.xz.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * 计算字符串的MD5摘要, 算法不可用时返回null.
     */
    public static String md5(String text) {
        MessageDigest msgDigest = null;

        try {
            msgDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

        // The bytes use the platform default charset, so non-ASCII text can hash differently on
        // devices with different defaults.
        byte[] bytes = text.getBytes();
        msgDigest.update(bytes);

        byte[] digest = msgDigest.digest();

        StringBuilder sb = new StringBuilder();

        for (byte b : digest) {
            // Masking with 0xFF turns the signed byte into 0 to 255; for example, -1 becomes 255,
            // which gives ff.
            String s = Integer.toHexString(b & 0xFF);

            // A value below 16 gives a single hex digit, so a zero is added in front, for example
            // 0x0a becomes 0a; this keeps the output 32 characters long.
            if (s.length() == 1) {
                sb.append("0");
            }

            sb.append(s);
        }

        return sb.toString();
    }

    /**
     * 计算文件的MD5摘要, 出错时返回空字符串.
     */
    public static String md5OfFile(File file) {
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            // The file is read in chunks of 1024 bytes, and only the bytes actually read are fed
            // to the digest.
            byte[] buffer = new byte[1024];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            int numRead = 0;
            while ((numRead = is.read(buffer)) != -1) {
                digest.update(buffer, 0, numRead);
            }
            return toHexString(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                // The finally block closes the stream on both the success path and the failure
                // path.
                StreamUtils.closeQuietly(is);
            }
        }
        return "";
    }

    private final static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    protected static String toHexString(byte[] bytes) {
        StringBuilder buf = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            int val = bytes[i];
            // The high nibble selects the first digit. For example, for the byte -85 (0xAB), -85 &
            // 0xf0 gives 0xA0, which shifts to 10 and gives a; -85 & 0xf gives 11, which gives b.
            buf.append(hexDigits[(val & 0xf0) >>> 4]);
            buf.append(hexDigits[val & 0xf]);
        }
        return buf.toString();
    }
}
