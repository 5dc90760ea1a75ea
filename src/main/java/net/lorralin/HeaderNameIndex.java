/*
 * Header map from CharSequence names to values of type V, built with the default value converter
 * and name validator. The no-argument constructor uses an array size hint of 16.
 */
package net.lorralin;

import headers.BaseHeaders;
import headers.DefaultValueConverter;
import io.grpc.netty.shaded.io.netty.util.AsciiString;

public final class HeaderNameIndex<V> extends BaseHeaders<CharSequence, V, HeaderNameIndex<V>> {

    public HeaderNameIndex() {
        super(AsciiString.i, DefaultValueConverter.INSTANCE, BaseHeaders.NameValidator.DEFAULT, 16);
    }

    // the second argument is not used
    public HeaderNameIndex(int arraySizeHint, int ignored) {
        super(AsciiString.i, DefaultValueConverter.INSTANCE, BaseHeaders.NameValidator.DEFAULT, arraySizeHint);
    }
}
