/*
 * Decoder that treats every source object as a File and wraps it in a FileResource. handles
 * returns true for any input, and buildLoadData ignores the size arguments and the options.
 */
package app.resource;

import androidx.annotation.NonNull;

import engine.DataResource;

import java.io.File;

import load.DataDecoder;
import load.LoadOptions;

public final class FileLoaderFactory implements DataDecoder {
    @Override
    public DataResource buildLoadData(@NonNull Object obj, int i10, int i11, @NonNull LoadOptions options) {
        return new FileResource((File) obj);
    }

    @Override
    public boolean handles(@NonNull Object obj, @NonNull LoadOptions options) {
        File file = (File) obj;
        return true;
    }
}
