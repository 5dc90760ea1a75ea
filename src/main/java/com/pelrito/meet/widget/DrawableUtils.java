package com.pelrito.meet.widget;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import java.util.Arrays;

public final class DrawableUtils {

    /**
     * GradientDrawable 公共方法
     * @param colorStart    起始颜色
     * @param colorEnd      结束颜色
     * @param direction     渐变方向
     * @param radius        圆角
     * @return Gradient drawable
     */
    public static GradientDrawable createGradientDrawable(int colorStart, int colorEnd,
                                                          GradientDrawable.Orientation direction, float radius) {
        // Eight values, one x and y pair for each corner, give every corner the same radius.
        float radii[] = new float[8];
        Arrays.fill(radii, radius);

        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadii(radii);
        gd.setOrientation(direction);
        gd.setColors(new int[]{colorStart, colorEnd});
        return gd;
    }

    /**
     * ShapeDrawable 公共方法
     * @param color     填充色
     * @param radii     圆角半径（长度为8）
     * @return Shape drawable
     */
    public static ShapeDrawable createRoundRectDrawable(int color, float radii[]) {
        // Passing radii as the inner corner radii with a null inset draws a filled shape with no
        // hole; radii must have 8 values or be null.
        RoundRectShape roundRectShape = new RoundRectShape(radii, null, radii);
        ShapeDrawable shapeDrawable= new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.getPaint().setAntiAlias(true);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        return shapeDrawable;
    }
}
