/*
 * A full-width comment input dialog anchored to the bottom of the screen, which hands the typed
 * text to an OnSubmitListener. show() clears the text, hides the progress bar and disables the
 * send button, then shows the dialog with the keyboard. A send click, when the network is
 * available, passes the text on, disables the button and shows progress. The caller then reports
 * back through onSendFinished: success dismisses the dialog, failure re-enables sending. The
 * comment, reply name, parent id and position are only stored here, for the caller to read back
 * when it handles the submit.
 */
package cn.ab.xz.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleComment;

public class CommentInputDialog implements View.OnClickListener {

    private Dialog dialog;
    private EditText inputEdit;
    /**
     * May be null, in which case send clicks are ignored.
     */
    private OnSubmitListener listener;
    private Window window;

    private ZChatFriendCircleComment comment;
    private String replyName; // 回复者
    private String parentId; // 父id

    /**
     * Caller-supplied position, stored and returned unchanged.
     */
    private int position;

    private ProgressBar progressBar;
    Button sendButton;

    public interface OnSubmitListener {
        public void onSubmit(String content);
    }

    public CommentInputDialog(Context context, OnSubmitListener listener) {

        this.listener = listener;
        dialog = new Dialog(context, R.style.zchat_DialogIn);

        View view = View.inflate(context, R.layout.zchat_input_comment_dialog, null);
        inputEdit = (EditText) view.findViewById(R.id.input_comment_dialog);
        sendButton = (Button) view.findViewById(R.id.input_comment_dialog_send_button);
        progressBar = (ProgressBar) view.findViewById(R.id.item_zchat_friend_circle_commend_progress);
        sendButton.setOnClickListener(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        window = dialog.getWindow();
        WindowManager.LayoutParams lParams = window.getAttributes();
        // No dimming behind the dialog; with bottom gravity and MATCH_PARENT width, it sits along
        // the bottom edge like an input bar.
        lParams.dimAmount = 0.0f;
        lParams.gravity = Gravity.BOTTOM;
        lParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lParams);
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
        
        // Text changes are passed to CommentTextWatcher, which is given this dialog.
        inputEdit.addTextChangedListener(new CommentTextWatcher(this));

    }

    public int getPosition() {
        return position;
    }

    public ZChatFriendCircleComment getComment() {
        return comment;
    }

    public String getReplyName() {
        return replyName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setComment(ZChatFriendCircleComment comment) {
        this.comment = comment;
    }

    /**
     * Ends the sending state started in onClick. When ok is true the dialog closes; otherwise the
     * send button is enabled again and the progress bar hidden, so the same text can be sent
     * again.
     */
    public void onSendFinished(boolean ok) {
        if (ok) {
            dismiss();
        }
        else {
            sendButton.setEnabled(true);
            progressBar.setVisibility(View.GONE);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setReplyHint(String name) {
        // A null or blank name clears the hint: "  " gives an empty hint, while a real name gives
        // the prefixed reply hint.
        if (name == null || name.trim().isEmpty()) {
            inputEdit.setHint("");
        }
        else {
            inputEdit.setHint("回复:" + name);
        }
    }

    public void setReplyName(String name) {
        replyName = name;
    }

    public void setParentId(String id) {
        parentId = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (v == sendButton && listener != null) {
            // Without a network, nothing is submitted and the button and progress state stay as
            // they were.
            if(NetworkUtil.isNetworkAvailable()){
                listener.onSubmit(inputEdit.getText().toString());
                sendButton.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
            }
            else {
                DialogUtil.alert("没有开启网络");
            }
        }

    }

    public void show() {
        // Does nothing if the dialog is already showing, so text typed so far is kept. Otherwise
        // the state is reset, so each opening starts empty with sending disabled.
        if (dialog != null && !dialog.isShowing()) {
            window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            ((InputMethodManager) ZChatGlobals.context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
            progressBar.setVisibility(View.GONE);
            sendButton.setEnabled(false);
            inputEdit.setText("");
            dialog.show();
        }
    }
    
   
}
