/*
 * A vertical, centred stack of two white TextViews. The main text comes from the layout's
 * android:text at inflation; the 12sp sub text is set only through setSubText.
 */
package com.teldarix.learn_to_draw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The purchase dialog's "buy all" button: a main text (android:text in the layout) and a smaller
 * sub text under it.
 */
public class BuyAllBtn extends LinearLayout {
    private final TextView textView;
    private final TextView subTextView;

    /**
     * This is the only constructor, so the view is always built with an AttributeSet, as layout
     * inflation gives it.
     */
    public BuyAllBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        subTextView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        subTextView.setTextColor(Color.WHITE);
        // A plain setTextSize call is in sp, so this is 12sp.
        subTextView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        subTextView.setGravity(Gravity.CENTER);
        addView(textView);
        addView(subTextView);
        // Only android:text is requested, so its value is at index 0. A layout without it leaves
        // the main text empty. recycle hands the TypedArray back once it has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        textView.setText(a.getText(0));
        a.recycle();
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setSubText(String text) {
        subTextView.setText(text);
    }
}
