package cn.ab.xz.util;

import android.widget.TextView;

/**
 * Shows chat text (messages, photo descriptions) in a text view. Emoji are plain Unicode
 * characters, as the emoji keyboard enters them, so the text is shown as it is; null shows empty.
 */
public class TextRenderer {

    public static void render(TextView textView, CharSequence text) {
        textView.setText(text == null ? "" : text);
    }

    public static void setText(TextView textView, CharSequence text) {
        render(textView, text);
    }

    public static void renderText(TextView textView, CharSequence text) {
        render(textView, text);
    }

    /**
     * Renders the text the view already holds, for a field that is then edited.
     */
    public static void applyTextStyle(TextView textView) {
        render(textView, textView.getText());
    }
}
