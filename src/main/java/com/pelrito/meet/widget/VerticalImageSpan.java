/*
 * An ImageSpan that places its drawable against the text line by its vertical alignment: baseline,
 * value 3 for image top at the ascent or line top, value 4 for centered, and any other value for
 * bottom. getSize widens the line's font metrics so the image fits and returns the drawable's
 * right bound as the span width, while draw translates the canvas to the chosen top and draws the
 * drawable there. getSize caches the drawable through a weak reference and fetches it again once
 * collected.
 */
package com.pelrito.meet.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public final class VerticalImageSpan extends ImageSpan {

    public WeakReference<Drawable> drawableRef;

    public VerticalImageSpan(Drawable d) {
        super(d, ImageSpan.ALIGN_BOTTOM);
    }

    public VerticalImageSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Drawable d;
        if (drawableRef != null) {
            d = drawableRef.get();
        } else {
            d = null;
        }

        if (d == null) {
            d = getDrawable();
            drawableRef = new WeakReference<>(d);
        }

        // The drawable needs bounds set; rect.height() is the image height used below.
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetrics fmPaint = paint.getFontMetrics();
            // These gaps keep the extra line padding beyond ascent and descent when those values
            // are moved.
            float topToAscentOffset = fmPaint.top - fmPaint.ascent;
            float bottomToDescentOffset = fmPaint.bottom - fmPaint.descent;
            int textHeight = rect.height();
            switch (mVerticalAlignment) {
                case ALIGN_BASELINE:
                    //图片底部对齐文本的baseline
                    fm.ascent = -textHeight;
                    // e.g. a 40 px image with paint top -30 and ascent -28 gives ascent -40 and
                    // top -42; descent is left alone.
                    fm.top = (int) (-textHeight + topToAscentOffset);
                    break;

                case 3:
                    //图片顶部对齐文本的ascent
                    float imageBottom = textHeight + fmPaint.ascent;
                    // Only descent and bottom move, e.g. ascent -28 and a 40 px image give descent
                    // 12.
                    fm.descent = (int) imageBottom;
                    fm.bottom = (int) (imageBottom + bottomToDescentOffset);
                    break;

                case 4:
                    //图片中心对齐文本中心
                    float textBaselineY = fmPaint.descent - (fmPaint.descent - fmPaint.ascent) / 2;
                    int offset = textHeight / 2;
                    float offsetTop = textBaselineY - offset;
                    float offsetBottom = textBaselineY + offset;
                    fm.ascent = (int) offsetTop;
                    fm.top = (int) (offsetTop + topToAscentOffset);
                    fm.descent = (int) offsetBottom;
                    fm.bottom = (int) (offsetBottom + bottomToDescentOffset);
                    break;

                default:
                    //图片底部对齐文本的descent
                    float imageTop = fmPaint.descent - textHeight;
                    fm.ascent = (int) imageTop;
                    fm.top = (int) (imageTop + topToAscentOffset);
            }

        }
        // rect.right equals the image width only when the bounds start at 0.
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // Fetched through getDrawable, not drawableRef; its bounds give the image height.
        Drawable b = getDrawable();
        Rect rect = b.getBounds();
        float orx = x;
        float ory;
        //通过高度差计算需要偏移的y轴位置
        switch (mVerticalAlignment) {
            case ALIGN_BASELINE:
                //图片底部放在文本的baseline上
                ory = y - rect.height();
                break;

            case 3:
                //图片顶部与行顶部对齐
                ory = top;
                break;

            case 4:
                // Centers within the line box, e.g. top 0, bottom 60 and a 40 px image give ory
                // 10.
                ory = (bottom - top - rect.height()) / 2 + top;
                break;

            default:
                //图片底部与行底部对齐
                ory = bottom - rect.height();
        }

        //平移画布后进行绘制
        canvas.save();
        // Drawable bounds are relative to this shifted origin; save and restore keep the shift
        // from reaching later drawing.
        canvas.translate(orx, ory);
        b.draw(canvas);
        canvas.restore();
    }
}
