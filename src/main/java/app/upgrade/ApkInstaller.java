/*
 * Opens the system installer for an APK on disk by sending an ACTION_VIEW intent with the
 * package-archive MIME type.
 */
package app.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.common.AppContextHolder;
import androidx.core.content.FileProvider;

import java.io.File;

public final class ApkInstaller {
  public static void installApk(Context context, String filePath) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    File file = new File(filePath);
    Uri uri = null;
    if (Build.VERSION.SDK_INT >= 24) {
      uri = FileProvider.getUriForFile(context, AppContextHolder.context.getPackageName() + ".FileProvider", file);
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    } else {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      uri = Uri.fromFile(file);
    }
    intent.setDataAndType(uri, "application/vnd.android.package-archive");
    context.startActivity(intent);
  }
}
