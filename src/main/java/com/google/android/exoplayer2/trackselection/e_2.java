/*
 * Holds one static method that accepts a TrackSelection and does nothing.
 */
package com.google.android.exoplayer2.trackselection;

public final class e_2 {

  public static void a(TrackSelection selection) {}
}
