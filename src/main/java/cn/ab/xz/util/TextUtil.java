/*
 * Text helpers: measuring a string's pixel bounds with a TextPaint, and pulling the first run of
 * digits out of a message.
 */
package cn.ab.xz.util;

import android.graphics.Rect;
import android.text.TextPaint;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {

    public static Rect getTextBounds(TextPaint paint, String text) {
	// A null paint, null text or empty text gives null rather than an empty Rect.
	if (paint == null || text == null || text.isEmpty()) {
	    return null;
	}
	Rect bounds = new Rect();
	paint.getTextBounds(text, 0, text.length(), bounds);
	return bounds;
    }

    public static String extractFirstDigits(String msg) {
	String regEx = "\\d*";
	Pattern p = Pattern.compile(regEx);
	Matcher matcher = p.matcher(msg);
	String result = null;
	// \d* also matches empty strings, so those matches are skipped. For example, "code 4821 ok"
	// gives "4821", and a message with no digits gives null.
	while (matcher.find()) {
	    if (!"".equals(matcher.group())) {
		result = matcher.group();
		break;
	    }
	}
	return result;
    }
}
