package cn.ab.xz.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the comment send button only while the input holds more than blanks.
 */
class CommentTextWatcher implements TextWatcher {

    final CommentInputDialog dialog;

    CommentTextWatcher(CommentInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.sendButton.setEnabled(s.toString().trim().length() > 0);
    }
}
