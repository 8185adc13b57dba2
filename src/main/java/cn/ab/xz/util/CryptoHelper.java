/*
 * A lazily built, process-wide singleton that forwards string encryption and decryption to a
 * StringCrypto wrapping AesStringCodec.
 */
package cn.ab.xz.util;

public class CryptoHelper {
    private static volatile CryptoHelper instance;
    private StringCrypto codec;

    private CryptoHelper(StringCrypto codec) {
        this.codec = codec;
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the inner check stops two threads from each creating one.
     */
    public static CryptoHelper getInstance() {
        if (instance == null) {
            synchronized (CryptoHelper.class) {
                if (instance == null) {
                    instance = new CryptoHelper(new StringCrypto(new AesStringCodec()));
                }
            }
        }
        return instance;
    }

    public String encrypt(String text) {
        return codec.encrypt(text);
    }

    public String decrypt(String text) {
        return codec.decrypt(text);
    }
}
