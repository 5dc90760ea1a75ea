/*
 * Asks Android's media scanner to index a single file path. The constructor connects using the
 * application context, and once connected the path is scanned. The completion callback then
 * disconnects, so each instance handles one scan.
 */
package media;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

public final class FileScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    public final String path;
    public final MediaScannerConnection scanner;

    public FileScanner(FragmentActivity activity, String path) {
        this.path = path;
        this.scanner = new MediaScannerConnection(activity.getApplicationContext(), this);

        scanner.connect();
    }

    @Override
    public final void onMediaScannerConnected() {
        // With a null or empty path nothing is scanned. The null MIME type lets the scanner infer
        // the type from the file extension.
        if (!TextUtils.isEmpty(path))
            this.scanner.scanFile(path, null);
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        this.scanner.disconnect();
    }
}
