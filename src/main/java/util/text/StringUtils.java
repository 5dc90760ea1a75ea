/*
 * Text helpers: a separator pattern, a parser for leading digits, and a method that always throws.
 */
package util.text;

import java.util.regex.Pattern;

public final class StringUtils {
    /**
     * Matches one character out of - _ . / ; :.
     */
    public static final Pattern SEPARATORS = Pattern.compile("[-_./;:]");

    // Reads the leading ASCII digits and stops at the first other character.
    public static int parseInt(String value) {
        int length = value.length();
        int result = 0;
        for (int i = 0; i < length; i++) {
            int digit = value.charAt(i);
            // The values 48 to 57 are the characters '0' to '9'. For example, "42px" gives 42,
            // while "-7" and the empty string give 0.
            if (!(digit <= 57 && digit >= 48)) {
                break;
            }

            // More than ten digits can pass the int range, and the value then wraps around.
            result = (result * 10) + (digit - 48);
        }

        return result;
    }

    public static final void throwInternalError() {
        throw new RuntimeException("Internal error: this code path should never get executed");
    }
}
