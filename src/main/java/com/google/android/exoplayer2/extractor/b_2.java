/*
 * Exposes AMR extractors through ExtractorsFactory by delegating to AmrExtractor.FACTORY, next to
 * static helpers that share no state: string concatenation, map-entry iteration, a ProtocolTypes
 * lookup and integer scaling.
 */
package com.google.android.exoplayer2.extractor;

import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.protobuf.MapField;

import java.util.Iterator;

import types.ProtocolTypes;

/** Factory for {@link AmrExtractor} instances. */
public final class b_2 implements ExtractorsFactory {

  public static String b(String text, Object value) {
    return text + value;
  }

  public static String c(StringBuilder builder, int number, String suffix) {
    builder.append(number);
    builder.append(suffix);
    return builder.toString();
  }

  public static Iterator d(MapField field) {
    return field.getMap().entrySet().iterator();
  }

  public static int[] _values() {
    return ProtocolTypes.values(8);
  }

  public static int a(int value, int multiplier, int divisor, int offset) {
    // Multiplies before the integer division, so a(7, 3, 2, 1) gives 21 / 2 + 1 = 11; a large
    // product can overflow int before the division.
    return value * multiplier / divisor + offset;
  }

  @Override
  public Extractor[] createExtractors() {
    return AmrExtractor.FACTORY.createExtractors();
  }
}
