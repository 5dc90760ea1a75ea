/*
 * Draws a square label: a filled triangle or diagonal band in one corner, chosen by mode, with
 * text rotated 45 degrees along it. The constructor reads colors, sizes, text and mode from XML
 * into a fill paint and a text paint. onDraw fills the mode's shape as a path, then centres the
 * text in a rectangle shortened by half the slant and shifted toward the mode's corner. It rotates
 * the canvas about that rectangle's centre before drawing, and throws unless width equals height.
 */
package com.pelrito.meet.biz.store.mvp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.lorsavio.meet.R;

public class SlantedTextView extends View {

    public int mode = 0;

    public TextPaint textPaint;
    public Paint backgroundPaint;
    public float slantSize = 40;
    public float textSize = 16;
    public int backgroundColor = Color.TRANSPARENT;
    public int textColor = Color.WHITE;
    public String text = "";

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);

        // Attributes are read by index in the SlantedTextView styleable: 0 background color, 1
        // slant size, 2 mode, 3 text, 4 text color, 5 text size; the dimension defaults 40 and 16
        // are used as raw pixels.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.SlantedTextView);
        textSize = array.getDimension(5, textSize);
        textColor = array.getColor(4, textColor);
        slantSize = array.getDimension(1, slantSize);
        backgroundColor = array.getColor(0, backgroundColor);

        // Text and mode are replaced only when the attribute is set, so an absent text keeps the
        // empty default.
        if (array.hasValue(3)) {
            text = array.getString(3);
        }
        if (array.hasValue(2)) {
            mode = array.getInt(2, 0);
        }


        array.recycle();

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

    }

    @Override
    public final void onDraw(Canvas canvas) {
        Path path = new Path();
        int width = getWidth();
        int height = getHeight();
        if (width != height) {
            throw new IllegalStateException("SlantedTextView's width must equal to height");
        }
        switch (mode) {
            case 0:
                // Modes 0 to 3 fill a band between a corner-to-corner diagonal and a parallel line
                // slantSize nearer the corner: top-left, top-right, bottom-left and bottom-right
                // in turn.
                path.moveTo(width, 0);
                path.lineTo(0, height);
                path.lineTo(0, height - slantSize);
                path.lineTo(width - slantSize, 0);
                break;
            case 1:
                // Without a moveTo the path starts at (0,0), which is the shape's first point here
                // and in modes 2, 4, 5 and 6.
                path.lineTo(width, height);
                path.lineTo(width, height - slantSize);
                path.lineTo(0 + slantSize, 0);
                break;

            case 2:
                path.lineTo(width, height);
                path.lineTo(width - slantSize, height);
                path.lineTo(0, 0 + slantSize);
                break;
            case 3:
                path.moveTo(0, height);
                path.lineTo(0 + slantSize, height);
                path.lineTo(width, 0 + slantSize);
                path.lineTo(width, 0);
                break;

            case 4:
                // Modes 4 to 7 fill the whole triangle at the top-left, top-right, bottom-left and
                // bottom-right corner.
                path.lineTo(0, height);
                path.lineTo(width, 0);
                break;
            case 5:
                path.lineTo(width, 0);
                path.lineTo(width, height);
                break;
            case 6:
                path.lineTo(width, height);
                path.lineTo(0, height);
                break;
            case 7:
                path.moveTo(0, height);
                path.lineTo(width, height);
                path.lineTo(width, 0);
                break;
            default:
                break;
        }
        // An unknown mode leaves the path empty, so nothing is filled.
        path.close();

        canvas.drawPath(path, backgroundPaint);

        canvas.save();
        // For example, a 100 px view with slant 40 gives mW1 = mH1 = 80.
        int mW1 = (int) (canvas.getWidth() - slantSize / 2f);
        int mH1 = (int) (canvas.getHeight() - slantSize / 2f);

        // 文字区域矩形
        Rect textRect = null;
        // 相对于textRect的文字垂直居中位置
        RectF textBounds = null;
        // The integer division happens before the float conversion, so an odd mW1 such as 81 gives
        // 40.
        float centerX = mW1 / 2;
        float centerY = mH1 / 2;
        float degree = 0;

        switch (mode) {
            case 0:
            case 4:
                textRect = new Rect(0, 0, mW1, mH1);
                textBounds = new RectF(textRect);
                // right and bottom first hold the text's width and line height; left and top then
                // move to centre that size, so 30 px text in an 80 px rect starts at 25.
                textBounds.right = textPaint.measureText(text, 0, text.length());
                textBounds.bottom = textPaint.descent() - textPaint.ascent();
                textBounds.left += (textRect.width() - textBounds.right) / 2.0f;
                textBounds.top += (textRect.height() - textBounds.bottom) / 2.0f;
                degree = -45;
                break;
            case 1:
            case 5:
                // The cast binds before the division, so slant 41 gives an offset of 20; the rect
                // moves right by half the slant.
                textRect = new Rect((int) slantSize / 2, 0, mW1 + (int) slantSize / 2, mH1);
                textBounds = new RectF(textRect);
                textBounds.right = textPaint.measureText(text, 0, text.length());
                textBounds.bottom = textPaint.descent() - textPaint.ascent();
                textBounds.left += (textRect.width() - textBounds.right) / 2.0f;
                textBounds.top += (textRect.height() - textBounds.bottom) / 2.0f;
                // The rotation centre follows the shifted rect: (60, 40) for a 100 px view with
                // slant 40.
                centerX = mW1 / 2 + (int) slantSize / 2;
                degree = 45;
                break;
            case 2:
            case 6:
                textRect = new Rect(0, (int) slantSize / 2, mW1, mH1 + (int) slantSize / 2);
                textBounds = new RectF(textRect);
                textBounds.right = textPaint.measureText(text, 0, text.length());
                textBounds.bottom = textPaint.descent() - textPaint.ascent();
                textBounds.left += (textRect.width() - textBounds.right) / 2.0f;
                textBounds.top += (textRect.height() - textBounds.bottom) / 2.0f;
                centerY = mH1 / 2 + (int) slantSize / 2;
                degree = 45;
                break;
            case 3:
            case 7:
                textRect = new Rect((int) slantSize / 2, (int) slantSize / 2, mW1 + (int) slantSize / 2, mH1 + (int) slantSize / 2);
                textBounds = new RectF(textRect);
                textBounds.right = textPaint.measureText(text, 0, text.length());
                textBounds.bottom = textPaint.descent() - textPaint.ascent();
                textBounds.left += (textRect.width() - textBounds.right) / 2.0f;
                textBounds.top += (textRect.height() - textBounds.bottom) / 2.0f;
                centerX = mW1 / 2 + (int) slantSize / 2;
                centerY = mH1 / 2 + (int) slantSize / 2;
                degree = -45;
                break;
            default:
                break;
        }

        // an unknown mode draws the text at the origin without rotation
        float centreX = textBounds != null ? textBounds.left : 0;
        // ascent is negative, so subtracting it puts the baseline one ascent below textBounds.top
        // and keeps the glyphs inside the centred box.
        float centreY = textBounds != null ? textBounds.top - textPaint.ascent() : 0;
        // Rotating about the rect's centre tilts the text in place: -45 degrees for modes 0, 3, 4
        // and 7, and 45 for modes 1, 2, 5 and 6.
        canvas.rotate(degree, centerX, centerY);
        canvas.drawText(text, centreX, centreY, textPaint);

    }

    public int getMode() {
        return mode;
    }

    public String getText() {
        return text;
    }
}
