/*
 * Text view that draws its own text with a StaticLayout as wide as the canvas, using the view's
 * paint, default text color and line spacing.
 */
package com.pelritec.readbook.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MTextView extends AppCompatTextView {
    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getTextColors().getDefaultColor());
        // The layout is rebuilt on every draw and super.onDraw is not called, so only this layout
        // is painted, from the canvas origin, with no padding or gravity applied.
        StaticLayout layout = new StaticLayout(getText(),paint,canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL,getLineSpacingMultiplier(),getLineSpacingExtra(),false);
        layout.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
