/*
 * Static-only; a null text prints as "null", so null and 3 give "null3".
 */
package app.support;

/** Joins a text and a number, as "x" and 3 give "x3". */
public final class StringFormat {

    private StringFormat() {
    }

    public static String concat(String text, int number) {
        return text + number;
    }
}
