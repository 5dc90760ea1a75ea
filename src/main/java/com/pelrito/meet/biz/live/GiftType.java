/*
 * Names a gift type and its integer value, with constants for the two values and for two item-type
 * strings.
 */
package com.pelrito.meet.biz.live;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Keep;

@Keep
public final class GiftType {

    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    public static final String GIFT_ITEM_TYPE_CALL = "prop";
    @NotNull
    public static final String GIFT_ITEM_TYPE_NORMAL = "gift";
    public static final int GIFT_LUCKY = 1;
    public static final int GIFT_NORMAL = 0;

    private String name = "";
    /**
     * Defaults to GIFT_LUCKY (1) rather than GIFT_NORMAL (0), so a type whose value is never set
     * counts as lucky.
     */
    private Integer value = GIFT_LUCKY;

    /**
     * Empty nested class; the static field Companion holds one instance of it.
     */
    public static final class Companion {
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getValue() {
        return this.value;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setValue(Integer value) {
        this.value = value;
    }
}
