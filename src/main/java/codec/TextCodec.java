/*
 * An identity function: decode returns its argument unchanged, including null.
 */
package codec;

/**
 * The app's strings that its code keeps encoded. They stay as they are here: decode hands each one
 * back unchanged.
 */
public final class TextCodec {
    /**
     * The private constructor leaves only the static method to use.
     */
    private TextCodec() {
    }

    public static String decode(String encoded) {
        return encoded;
    }
}
