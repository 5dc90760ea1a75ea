/*
 * Paints this text view's glyphs with a fixed two-colour horizontal gradient. It does this by
 * putting a shader on the text paint once, during construction.
 */
package com.pelrito.meet.biz.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 通过代码的方式设置字体渐变色
 */
public class GradientTextView extends AppCompatTextView {

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gradient runs from x = 0 to x = the text size in pixels, so with 48px text it spans
        // only the first 48px. CLAMP then paints everything to the right in the end colour. The
        // shader is built once, so a later `setTextSize` does not stretch it.
        Shader mShader = new LinearGradient(0, 0, getPaint().getTextSize(), 0, Color.parseColor("#FF4290"), Color.parseColor("#7742FF"), Shader.TileMode.CLAMP); //线性渐变
        this.getPaint().setShader(mShader);
        invalidate();
    }
}
