/*
 * Contract for a media source with open, prepare, read, skip and close. setExtractor hands the
 * reader a MediaExtractor, and open, prepare, read and skip may throw I/O errors.
 */
package app.media3;

import android.media.MediaExtractor;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface MediaSourceReader {
    void close();

    void open() throws FileNotFoundException;

    void prepare() throws IOException;

    int read(@NotNull byte[] bArr, int i10) throws IOException;

    void setExtractor(@NotNull MediaExtractor mediaExtractor);

    void skip(long j10) throws IOException;
}
