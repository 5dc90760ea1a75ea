/*
 * Holds one key string, decoded once when the class is first loaded.
 */
package app.call.event;

import codec.TextCodec;

public final class DecodedKeys {
    public static String decodedKey = TextCodec.decode("MjI5ZTNiNjQ5MjAwNDIxMDljZjI5NGYzNzczYjY4Mzc=");
}
