/*
 * Static-only; a null value prints as "null", so "id=" and null give "id=null".
 */
package app.text;

/** Message text joined from parts. */
public final class Strings {
    private Strings() {
    }

    /** [text] followed by [value]'s text. */
    public static String concat(String text, Object value) {
        return text + value;
    }
}
