/*
 * Turns text into Base64 of its AES ciphertext and back, using the fixed key in CommonUtils.key.
 */
package cn.ab.xz.util;

import android.text.TextUtils;

import com.lantavo.jni.utils.CommonUtils;

public class AesStringCodec implements StringCodec {
    private static byte[] key = CommonUtils.key;

    @Override
    public String encrypt(String text) {
        // Null or empty input, or any failure, gives the empty string, never null.
        String result = "";
        if (text != null && !TextUtils.isEmpty(text)) {
            // getBytes and the later new String both use the platform default charset, so a round
            // trip relies on the same charset at both ends.
            byte[] data = text.getBytes();
            try {
                byte[] encrypt = AesCipher.create().encrypt(data, key);
                result = new String(Base64Codec.encode(encrypt));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public String decrypt(String text) {
        String result = "";
        if (text != null && !TextUtils.isEmpty(text)) {
            try {
                byte[] decrypt = Base64Codec.decode(text.toCharArray());
                // If decrypt returns null, new String throws here, the exception is caught, and
                // the result stays empty.
                result = new String(AesCipher.create().decrypt(decrypt, key));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
