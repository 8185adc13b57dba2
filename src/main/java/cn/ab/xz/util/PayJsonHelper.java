package cn.ab.xz.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a pay service reply. Text that is not a JSON object gives an empty object, so every
 * field reads as absent.
 */
public class PayJsonHelper {

    public static JSONObject parseJson(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }
}
