/*
 * Callback for a file download. Success hands over the downloaded file; an error carries no
 * detail.
 */
package app.download;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public interface FileDownloadCallback {
    void onSuccess(@NotNull File file);
    void onError();
}
