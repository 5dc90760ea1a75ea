/*
 * Holds one configuration string, decoded once by TextCodec when the class loads.
 */
package app.live;

import codec.TextCodec;

public final class ConfigKeys {
   public static String value = TextCodec.decode("MjI5ZTNiNjQ5MjAwNDIxMDljZjI5NGYzNzczYjY4Mzc=");
}
