/*
 * Delegates encrypt and decrypt to the StringCodec given at construction and returns its results
 * unchanged.
 */
package cn.ab.xz.util;

public class StringCrypto {
    private StringCodec codec;

    public StringCrypto(StringCodec codec) {
        this.codec = codec;
    }

    public String encrypt(String text) {
        return codec.encrypt(text);
    }

    public String decrypt(String text){
        return codec.decrypt(text);
    }
}
