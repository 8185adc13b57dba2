/*
 * Shows a price with its characters sized in three bands: a very small currency sign, a large
 * integer part and a small fractional part. setMoney builds the string, marks the bands with
 * AbsoluteSizeSpans and sets the result as the text. The large and small sizes come from the
 * HumpText attributes when the view is inflated with attributes, falling back to the mobao_price
 * dimensions.
 */
package com.jalvorix.mobao.android305.view.mall;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.utils.Misc;

public class MoneyTextView extends TextView {

    /**
     * Both sizes are read only in the two-argument constructor; the other constructors leave them
     * at 0.
     */
    private int smallTextSize;
    private int largeTextSize;

    public MoneyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MoneyTextView(Context context) {
        super(context);
    }

    public MoneyTextView(Context context, AttributeSet attr) {
        super(context, attr);
        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.HumpText);
        // Index 0 of the HumpText styleable is the small size and index 1 the large; each falls
        // back to its dimension resource when the attribute is absent.
        smallTextSize = typedArray.getDimensionPixelSize(0,
                getResources().getDimensionPixelSize(R.dimen.mobao_price_small));
        largeTextSize = typedArray.getDimensionPixelSize(1,
                getResources().getDimensionPixelSize(R.dimen.mobao_price_large));
        typedArray.recycle();
    }

    public void setMoney(double money) {

        // The first character is the currency sign U+FFE5, which the first span covers on its own
        // (range 0 to 1).
        String priceText = "\uFFE5" + Misc.scale(money, 2);
        SpannableString span = new SpannableString(priceText);
        span.setSpan(new AbsoluteSizeSpan(getResources()
                .getDimensionPixelSize(R.dimen.font_size_very_small), false), 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Splitting the whole string, sign included, keeps part 0's length a valid offset into
        // priceText: for the text ￥12.50, part 0 is ￥12 with length 3, so indexes 1 to 3 are large
        // and 3 to 6, the dot and 50, are small.
        String[] decimalPart = priceText.split("\\.");
        if (decimalPart != null && decimalPart.length > 1) {
            span.setSpan(new AbsoluteSizeSpan(largeTextSize, false), 1, decimalPart[0].length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(smallTextSize, false), decimalPart[0].length(),
                    priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Without a dot, everything after the sign uses the large size.
            span.setSpan(new AbsoluteSizeSpan(largeTextSize, false), 1, priceText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        this.setText(span);
    }

    /**
     * 尽量使用自定义的setMoney()方法，而不是setText。
     */
    @Override
    public void setText(java.lang.CharSequence text, android.widget.TextView.BufferType type) {
        // Size spans are applied only by setMoney; text passed here keeps whatever styling it
        // already carries.
        super.setText(text, type);

    };

}
