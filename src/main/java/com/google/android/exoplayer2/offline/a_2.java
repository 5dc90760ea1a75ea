/*
 * Reads and moves a DownloadCursor by index, treating -1 as before the first row and count as past
 * the last; every move goes through moveToPosition and returns its result.
 */
package com.google.android.exoplayer2.offline;

public final class a_2 {

  public static boolean a(DownloadCursor cursor) {
    // An empty cursor reports both past-last and before-first, whatever its position.
    return cursor.getCount() == 0 || cursor.getPosition() == cursor.getCount();
  }

  public static boolean b(DownloadCursor cursor) {
    return cursor.getCount() == 0 || cursor.getPosition() == -1;
  }

  public static boolean c(DownloadCursor cursor) {
    // Position 0 of an empty cursor is no row, so count must be nonzero.
    return cursor.getPosition() == 0 && cursor.getCount() != 0;
  }

  public static boolean d(DownloadCursor cursor) {
    int count = cursor.getCount();
    return cursor.getPosition() == count - 1 && count != 0;
  }

  public static boolean e(DownloadCursor cursor) {
    return cursor.moveToPosition(0);
  }

  public static boolean f(DownloadCursor cursor) {
    return cursor.moveToPosition(cursor.getCount() - 1);
  }

  public static boolean g(DownloadCursor cursor) {
    return cursor.moveToPosition(cursor.getPosition() + 1);
  }

  public static boolean h(DownloadCursor cursor) {
    return cursor.moveToPosition(cursor.getPosition() - 1);
  }
}
