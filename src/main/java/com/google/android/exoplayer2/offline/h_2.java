/*
 * Empty static methods that each take a DownloadManager.Listener and a DownloadManager followed by
 * event data such as a Download, a paused or idle flag, or Requirements with a not-met value.
 * Every body is empty, so calling any of them does nothing and neither the listener nor the
 * manager is touched.
 */
package com.google.android.exoplayer2.offline;

import com.google.android.exoplayer2.scheduler.Requirements;

public final class h_2 {

  public static void a(DownloadManager.Listener listener, DownloadManager manager,
      Download download) {}

  public static void b(DownloadManager.Listener listener, DownloadManager manager,
      Download download) {}

  public static void c(DownloadManager.Listener listener, DownloadManager manager,
      boolean downloadsPaused) {}

  public static void d(DownloadManager.Listener listener, DownloadManager manager) {}

  public static void e(DownloadManager.Listener listener, DownloadManager manager) {}

  public static void f(DownloadManager.Listener listener, DownloadManager manager,
      Requirements requirements, int notMetRequirements) {}

  public static void g(DownloadManager.Listener listener, DownloadManager manager,
      boolean isIdle) {}
}
