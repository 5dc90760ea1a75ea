/*
 * Wraps a single background mode value; toString, equals and hashCode all depend on mode alone.
 */
package com.pelrito.meet.biz.entity

import androidx.annotation.Keep

@Keep
data class SwitchBgParam(var mode: Int) {

    override fun toString() = "SwitchBgParam(mode=$mode)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwitchBgParam) return false

        if (mode != other.mode) return false

        return true
    }

    /**
     * The hash is the mode itself, so equal params always hash equally.
     */
    override fun hashCode(): Int = mode

}
