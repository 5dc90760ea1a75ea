/*
 * Static helpers for enums encoded as 1-based ints.
 */
package types;

/**
 * Int-coded enum helpers: the values of an n-constant enum are 1..n, and a value's ordinal is
 * one less than the value.
 */
public final class ProtocolTypes {

    private ProtocolTypes() {
    }

    /**
     * For example, values(3) gives [1, 2, 3] and values(0) gives an empty array. A negative count
     * throws NegativeArraySizeException.
     */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int[] valuesOf(int count) {
        return values(count);
    }

    /**
     * For example, ordinalOf(3) is 2; no range check is made.
     */
    public static int ordinalOf(int value) {
        return value - 1;
    }
}
