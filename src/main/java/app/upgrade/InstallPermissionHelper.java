/*
 * Holds two static wrappers, each around a single platform call: one on PackageManager and one on
 * a StrictMode thread policy builder.
 */
package app.upgrade;

import android.content.pm.PackageManager;
import android.os.StrictMode;

public final class InstallPermissionHelper {
  // 仅查询是否可请求安装未知来源应用，结果不使用
  public static void requestInstallPermission(PackageManager packageManager) {
    packageManager.canRequestPackageInstalls();
  }

  public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder sb) {
    sb.detectUnbufferedIo();
  }
}
