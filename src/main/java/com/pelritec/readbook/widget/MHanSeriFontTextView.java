package com.pelritec.readbook.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.ads.FontManager;
import app.util.AppLogger;

/**
 * Title text view drawn in the shared serif font that FontManager loads from assets.
 */
public class MHanSeriFontTextView extends AppCompatTextView {

    public MHanSeriFontTextView(Context context) {
        this(context, null);
    }

    public MHanSeriFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MHanSeriFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    public final void initFont() {
        // A missing font is only logged, so the view keeps the default typeface.
        try {
            setTypeface(FontManager.Companion.getInstance(getContext()).getTypeface());
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
