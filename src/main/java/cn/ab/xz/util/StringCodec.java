/*
 * Two-way string transform; AesStringCodec is the implementation CryptoHelper builds.
 */
package cn.ab.xz.util;

public interface StringCodec {
    String encrypt(String text);
    String decrypt(String text);
}
