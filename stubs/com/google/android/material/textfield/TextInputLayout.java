/*
 * Stand-in for the material library's TextInputLayout: a row holding its field and an end icon
 * whose drawable the layout gives as android:drawableEnd.
 */
package com.google.android.material.textfield;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public final ImageView endIcon;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        endIcon = new ImageView(context);
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.drawableEnd});
        endIcon.setImageDrawable(attributes.getDrawable(0));
        attributes.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(endIcon);
    }

    public void setEndIconOnClickListener(OnClickListener listener) {
        endIcon.setOnClickListener(listener);
    }

    public void setEndIconDrawable(int resId) {
        endIcon.setImageResource(resId);
    }
}
