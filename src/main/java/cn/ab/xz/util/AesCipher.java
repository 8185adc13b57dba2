/*
 * Encrypts and decrypts byte arrays with AES under a raw key supplied by the caller, using the
 * Cipher that CipherHolder keeps for the current thread.
 */
package cn.ab.xz.util;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

class AesCipher {
    private KeyGenerator keyGenerator;
    private Cipher cipher;
    
    private AesCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        init();
    }
    
    /**
     * Yields null if the JCE lookup in init throws, so callers must handle a null instance.
     */
    public static AesCipher create() {
        AesCipher instance = null;
        try {
            instance = new AesCipher();
        } catch (NoSuchAlgorithmException e) {
        } catch (NoSuchPaddingException e) {
        }
        return instance;
    }
    
    private void init() throws NoSuchAlgorithmException, NoSuchPaddingException {
        keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(128);
        // The Cipher is shared per thread, so AesCipher objects on one thread use the same
        // instance; each call re-inits it before doFinal, so no state from an earlier call carries
        // over.
        cipher = CipherHolder.getCipher();
    }

    
    public byte[] encrypt(byte[] content, byte[] keyBytes) {
        try {
            // The key bytes are used as given; an AES key must be 16, 24 or 32 bytes long, and any
            // other length makes init throw, which leads to a null return.
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns null on any failure, including a wrong key or bad padding.
     */
    public byte[] decrypt(byte[] content, byte[] keyBytes) {
        try {
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
