package cn.ab.xz.util;

import android.text.Editable;

/**
 * Enables the comment send button only while the input holds more than blanks.
 */
class CommentTextWatcher extends SimpleTextWatcher {

    final CommentInputDialog dialog;

    CommentTextWatcher(CommentInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.sendButton.setEnabled(s.toString().trim().length() > 0);
    }
}
