/*
 * Shows a number with its integer part and its fractional part in two text sizes. A value comes
 * either from the XML text, which init() parses when Misc.isDecimal accepts it, or from
 * setDoubleText/setFloatText. Each of these stores numberValue and then calls applyDecimalSpans.
 * That method formats the value with Misc.scale and splits the spans at the first '.'. The size
 * and digit setters only store their new value, so they change the display only on the next value
 * set.
 */
package com.jalvorix.mobao.android305.view.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalvorix.mobao.android305.utils.Misc;

public class FloatTextView extends TextView {

  /**
   * Sizes are passed through Misc.sp2px before they become absolute span sizes.
   */
  private int integerSize = 35;
  private int decimalSize = 25;
  private int decimalDigits = 2;

  /**
   * Stays null until a number is parsed or set, and applyDecimalSpans does nothing while it is
   * null.
   */
  private Double numberValue;

  public FloatTextView(Context context) {
    super(context);
    init();
  }

  public FloatTextView(Context context, AttributeSet attrs) {
    super(context, attrs);

    init();
  }

  public FloatTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    init();
  }

  private void applyDecimalSpans() {
    if (null == numberValue) {
      return;
    }

    String numberText = Misc.scale(numberValue, decimalDigits);
    if (!TextUtils.isEmpty(numberText) && numberText.contains(".")) {
      SpannableString ss = new SpannableString(numberText);
      // With "12.34", the integer span covers [0,2) "12" and the decimal span covers [2,5) ".34",
      // so the dot takes the decimal size.
      int index = numberText.indexOf(".");
      ss.setSpan( new AbsoluteSizeSpan(Misc.sp2px(getContext(), integerSize)),
                  0,
                  index,
                  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      ss.setSpan( new AbsoluteSizeSpan(Misc.sp2px(getContext(), decimalSize)),
                  index,
                  numberText.length(),
                  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      setText(ss);
    } else {
      // Text without a '.' is shown as it is, with no spans.
      setText(numberText);
    }
  }

  private void init() {
    // Reads the text that the superclass constructor already applied from the attributes.
    CharSequence text = getText();
    if (Misc.isDecimal(text)) {
      numberValue = Double.valueOf(text.toString());
      applyDecimalSpans();
    }
  }

  /**
   * No redraw happens here, and the new digit count is used from the next setDoubleText or
   * setFloatText.
   */
  public void setDecimalDigits(int decimalDigits) {
    if (this.decimalDigits != decimalDigits) {
      this.decimalDigits = decimalDigits;
    }
  }

  public void setDecimalSize(int size) {
    if (decimalSize != size) {
      decimalSize = size;
    }
  }

  public void setDoubleText(double number) {
    numberValue = number;
    applyDecimalSpans();
  }

  public void setFloatText(float number) {
    numberValue = (double) number;
    applyDecimalSpans();
  }

  public void setIntegerSize(int size) {
    if (integerSize != size) {
      integerSize = size;
    }
  }

}
