/*
 * Serializable holder for four strings (color, icon, title and type) with plain getters and
 * setters, all null until set. @Keep keeps code shrinkers from renaming or removing it. Companion
 * is an empty nested class created once in the static initializer.
 */
package com.pelrito.meet.base.image.entity;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Keep;

@Keep
public final class Label implements Serializable {
    @NotNull
    public static final Companion Companion;
    /**
     * A fixed serialVersionUID keeps saved forms readable by builds whose field layout is
     * unchanged.
     */
    private static final long serialVersionUID = 534112942398L;
    private String color;
    private String icon;
    private String title;
    private String type;

    static {
        Companion = new Companion();
    }

    public final String getColor() {
        return this.color;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final void setColor(String str) {
        this.color = str;
    }

    public final void setIcon(String str) {
        this.icon = str;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setType(String str) {
        this.type = str;
    }

    public static final class Companion {
    }
}
