/* Stand-in for the native library LantavoJni: the checksum is a plain MD5 hex of the text, and the
   key is a fixed stand-in key that the backend stand-in shares; neither is the original's. */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static const char STAND_IN_KEY[] = "stand-in-key-16b";

JNIEXPORT jstring JNICALL
Java_com_lantavo_jni_utils_CommonUtils_getMd5StringFromNative(JNIEnv *env, jclass cls, jstring text) {
    jclass md = (*env)->FindClass(env, "java/security/MessageDigest");
    jmethodID get = (*env)->GetStaticMethodID(env, md, "getInstance",
                                              "(Ljava/lang/String;)Ljava/security/MessageDigest;");
    jobject digest = (*env)->CallStaticObjectMethod(env, md, get, (*env)->NewStringUTF(env, "MD5"));
    const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
    jsize len = (jsize) strlen(chars);
    jbyteArray in = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, in, 0, len, (const jbyte *) chars);
    (*env)->ReleaseStringUTFChars(env, text, chars);
    jmethodID run = (*env)->GetMethodID(env, md, "digest", "([B)[B");
    jbyteArray out = (jbyteArray) (*env)->CallObjectMethod(env, digest, run, in);
    jbyte bytes[16];
    (*env)->GetByteArrayRegion(env, out, 0, 16, bytes);
    char hex[33];
    for (int i = 0; i < 16; i++) {
        sprintf(hex + 2 * i, "%02x", (unsigned char) bytes[i]);
    }
    return (*env)->NewStringUTF(env, hex);
}

JNIEXPORT jbyteArray JNICALL
Java_com_lantavo_jni_utils_CommonUtils_getByteArrayFromNative(JNIEnv *env, jclass cls) {
    jsize len = (jsize) (sizeof(STAND_IN_KEY) - 1);
    jbyteArray key = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, key, 0, len, (const jbyte *) STAND_IN_KEY);
    return key;
}
