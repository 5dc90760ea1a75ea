/*
 * Draws outlined text by pairing itself with a second TextView: this view paints its text as a
 * stroke in strokeColor, and shadowView, built from the same XML attributes, is drawn over it
 * filled in the attribute text color. onMeasure copies this view's text into shadowView when they
 * differ, and measure, layout, layout params and text size are passed on to shadowView so both
 * stay in step.
 */
package com.pelrito.meet.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

public class StrokeTextView extends TextView {
    public TextView shadowView = null;
    /** 描边的笔宽 */
    public float strokeWidth = 10f;
    /** 描边的颜色 */
    public int strokeColor = 0xffff0000;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        shadowView = new TextView(context, attrs, 0);

        // Index 1 is the stroke width dimension, default 5; index 0 the stroke color, default
        // fully transparent white.
        TypedArray a = context.obtainStyledAttributes(attrs, styleable.ViewStyleables.STROKE_TEXT_VIEW);
        strokeWidth = a.getDimension(1, 5.0f);
        strokeColor = a.getColor(0, 0x00ffffff);
        a.recycle();

        // 将影音文字的字体颜色设置为原View的字体颜色
        shadowView.setTextColor(this.getTextColors());

        // The stroke style on this view's paint makes super.onDraw outline the glyphs instead of
        // filling them.
        Paint tp = this.getPaint();
        tp.setStrokeWidth(this.strokeWidth); // 边宽
        tp.setStyle(Style.STROKE); // 描边
        tp.setColor(this.strokeColor); // 设置边的颜色
        // TextView applies its text color to the paint when drawing, so the stroke color is set as
        // the text color too.
        this.setTextColor(this.strokeColor);
        this.setGravity(this.getGravity());

        // The view finally kept as shadowView is built from the XML attributes alone, so its text
        // fills in the attribute's text color.
        shadowView = new TextView(context, attrs);
    }

    /**
     * 先绘制描边文字，再在其上绘制影音文字
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        shadowView.draw(canvas);
    }

    /**
     * 同步影音View的布局位置
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        shadowView.layout(left, top, right, bottom);
    }
    
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence text = shadowView.getText();
        // Picks up setText calls made directly on this view; postInvalidate queues a redraw with
        // the new text.
        if (text == null || !text.equals(getText())) {
            // setText to shadowView.
            shadowView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        shadowView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        shadowView.setLayoutParams(params);
    }

    /**
     * The size is in sp and goes to both views so the outline and fill glyphs match.
     */
    public void setStrokeTextSize(int size) {
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        shadowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTextContent(String content) {
        this.setText(content);
        shadowView.setText(content);
        this.postInvalidate();
    }
}
