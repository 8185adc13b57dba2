/*
 * Wraps an inflated edit field and an optional icon as one input row. It takes the icon, hint and
 * starting text from XML attributes and relays the field's text and focus changes to two
 * no-argument listeners. The accessors work on the inner field and fall back quietly when it is
 * absent. Only the attribute constructor attaches the watcher and the focus listener, so the
 * relayed callbacks exist only for rows built that way.
 */
package com.jalvorix.mobao.android305.view.user;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvorix.mobao.android305.R;

public class LoginLinearLayout extends LinearLayout {

    private EditText editText;
    private ImageView iconView;

    private OnFocusChangedListener focusChangedListener;
    private OnTextChangedListener textChangedListener;

    public interface OnFocusChangedListener{
        void onFocusChanged();
    }

    public interface OnTextChangedListener{
        void onTextChanged();
    }

    public LoginLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public LoginLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoginLinearLayout);
        // Absence is detected by comparing against sentinel defaults, so an icon attribute set to
        // the launcher drawable also hides the icon. The hint falls back to the username string,
        // and text is set only when it differs from the common default.
        int iconId = typedArray.getResourceId(0, R.drawable.ic_launcher);
        if (iconId != R.drawable.ic_launcher) {
            //	有icon
            iconView.setBackgroundResource(iconId);
        } else {
            //	没有icon
            iconView.setVisibility(View.GONE);
        }
        int hintId = typedArray.getResourceId(1, R.string.username);
        int textId = typedArray.getResourceId(2, R.string.common_default);
        typedArray.recycle();
        //	设置Hint
        if (textId != R.string.common_default) {
            // This runs before the watcher is attached, so the starting text does not trigger
            // onTextChanged.
            editText.setText(textId);
        }
        editText.setHint(hintId);
        // Listener fields are read at event time, so setters may be called after construction;
        // later setText calls, including setETContent, also reach the listener.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Fires both on gaining and on losing focus; the listener gets no flag and must check
        // focus itself.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusChangedListener != null) {
                    focusChangedListener.onFocusChanged();
                }
            }
        });
    }

    private void init(Context context) { 
        // 将自定义组件加载到当前容器中  
        View view = View.inflate(context, R.layout.login_linearlayout, this);
        editText = (EditText) view.findViewById(R.id.login_ll_et);
        iconView = (ImageView) view.findViewById(R.id.login_ll_iv);
    }

    public String getContent(){
        return editText != null ? editText.getText().toString() : "";
    }
    
    public Editable getText(){
        return editText != null ? editText.getText() : null;
    }

    public void setETContent(String content){
        if (editText != null) {
            editText.setText(content);
        }
    }

    public void setEditTextKeyListener(KeyListener keyListener){
        if (editText != null) {
            editText.setKeyListener(keyListener);
        }
    }

    public void setFocusChangedListener(OnFocusChangedListener focusChangedListener) {
        this.focusChangedListener = focusChangedListener;
    }

    public void setInputType(int type) {
        if (editText != null) {
            editText.setInputType(type);
        }
    }

    public void setTextChangedListener(OnTextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

}
