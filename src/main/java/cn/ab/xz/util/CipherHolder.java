/*
 * Hands out one AES Cipher per thread, created by CipherThreadLocal on that thread's first
 * request.
 */
package cn.ab.xz.util;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public class CipherHolder {
    private static ThreadLocal<Cipher> cipherThreadLocal =  new CipherThreadLocal();

    /**
     * The declared exceptions are not thrown by this lookup; if creation failed, the result is
     * null instead.
     */
    public static Cipher getCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        return cipherThreadLocal.get();
    }
}
