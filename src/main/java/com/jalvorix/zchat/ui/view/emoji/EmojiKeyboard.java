/*
 * Turns a fixed list of Unicode code points into a seven-column grid of centred text cells. show
 * binds the field to edit and makes the grid visible. Taps then edit that field until another show
 * call rebinds it. hide changes only visibility and keeps the binding.
 */
package com.jalvorix.zchat.ui.view.emoji;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

/**
 * Emoji panel shown in place of the soft keyboard. A tapped emoji replaces the selection of the
 * bound text field, or goes in at its cursor. The panel starts hidden.
 */
public class EmojiKeyboard extends GridView implements AdapterView.OnItemClickListener {

    /**
     * These are code points, not chars: some lie above 0xFFFF, so init converts each with
     * Character.toChars, which yields a two-char surrogate pair for those values.
     */
    private static final int[] EMOJI = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606,
            0x1F609, 0x1F60A, 0x1F60B, 0x1F60D, 0x1F60E, 0x1F60F, 0x1F612,
            0x1F613, 0x1F614, 0x1F618, 0x1F61C, 0x1F61D, 0x1F61E, 0x1F620,
            0x1F621, 0x1F622, 0x1F623, 0x1F625, 0x1F628, 0x1F62D, 0x1F631,
            0x1F633, 0x1F637, 0x1F44D, 0x1F44F, 0x1F64F, 0x1F339, 0x2764,
    };

    /**
     * Null until the first show; clicks before then are ignored.
     */
    private EditText target;

    public EmojiKeyboard(Context context) {
        super(context);
        init();
    }

    public EmojiKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setNumColumns(7);
        setGravity(Gravity.CENTER);
        String[] items = new String[EMOJI.length];
        for (int i = 0; i < EMOJI.length; i++) {
            items[i] = new String(Character.toChars(EMOJI[i]));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                // The stock list row left-aligns its text, so each row, new or reused, is
                // re-centred here.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                return view;
            }
        };
        setAdapter(adapter);
        setOnItemClickListener(this);
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show(EditText editText) {
        target = editText;
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (target == null) {
            return;
        }
        String emoji = (String) parent.getItemAtPosition(position);
        Editable text = target.getText();
        // Selection ends can come in reverse order, or be -1 when the field has no selection.
        // Taking the min and max and clamping at 0 gives an ordered range. With start 5 and end 2
        // the emoji replaces chars 2 to 5. With both at -1 it goes in at position 0.
        int start = Math.max(0, Math.min(target.getSelectionStart(), target.getSelectionEnd()));
        int end = Math.max(0, Math.max(target.getSelectionStart(), target.getSelectionEnd()));
        text.replace(start, end, emoji);
    }
}
