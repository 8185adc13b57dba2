/*
 * Supplies each thread's initial value: an AES/ECB/PKCS5Padding Cipher.
 */
package cn.ab.xz.util;

import javax.crypto.Cipher;

final class CipherThreadLocal extends ThreadLocal {
    @Override
    protected Object initialValue() {
        return createCipher();
    }

    protected Cipher createCipher() {
        Cipher cipher = null;
        try {
            // Any exception leaves null, and ThreadLocal keeps that null for the thread without
            // retrying.
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        } catch (Exception e) {
        }
        return cipher;
    }
}
