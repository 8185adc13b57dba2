/*
 * Splits an Alipay result string on semicolons and keeps the braced values of its resultStatus and
 * result parts; a getter returns null when its part never appeared or the input was empty.
 */
package cn.ab.xz.util;

import android.text.TextUtils;

/**
 * The result string of an Alipay payment, such as "resultStatus={9000};memo={};result={...}":
 * its status and its result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // "resultStatus" also starts with "result", so it is tested first, or the status would
            // land in result.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        if (part.startsWith(prefix) && part.endsWith("}")) {
            // For "result={abc}" the 8-character prefix is skipped and the closing brace dropped:
            // substring(8, 11) gives "abc".
            return part.substring(prefix.length(), part.length() - 1);
        }
        return "";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
