package app.codec;

/**
 * The app's strings that its code keeps encoded. They stay as they are here: decode hands each one
 * back unchanged.
 */
public final class EncodedStrings {
    private EncodedStrings() {
    }

    public static String decode(String encoded) {
        return encoded;
    }
}
