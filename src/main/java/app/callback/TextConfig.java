/*
 * Mutable text settings holder: a new instance loops once at text size 12 and leaves the rest null
 * or zero.
 */
package app.callback;

public final class TextConfig {
    public String text;
    public int distance;
    public int offsetX;
    public int offsetY;

    public int loopCount = 1;
    public int textSize = 12;
}
