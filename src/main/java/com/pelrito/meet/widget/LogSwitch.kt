/*
 * This is one process-wide flag; @JvmField exposes it to Java as a plain static field.
 */
package com.pelrito.meet.widget

/**
 * Switch for the animation player's logging; SvgaParserManager turns it on once the parser is set up.
 */
object LogSwitch {
    @JvmField
    var enabled = false
}
