/*
 * Builds a debug string from key=value parts added in order, wrapped in the object's simple class
 * name and braces.
 */
package app.summary;

import android.text.TextUtils;

import java.util.ArrayList;

public final class ObjectSummary {

  public Object reference;
  public ArrayList parts;

  public final void addPart(Object value, String key) {
    String part = key + "=" + value;
    if (TextUtils.isEmpty(part)) {
      throw new IllegalArgumentException("Given String is empty or null");
    }
    parts.add(part);
  }

  /**
   * Rejects null with a NullPointerException, so reference is non-null for toString.
   */
  public ObjectSummary(Object o) {
    if (o == null) {
      throw new NullPointerException("null reference");
    } else {
      reference = o;
      parts = new ArrayList();
      return;
    }
  }

  @Override
  public final String toString() {
    StringBuilder stringbuilder = new StringBuilder(100);
    stringbuilder.append(reference.getClass().getSimpleName());
    stringbuilder.append('{');
    int i = parts.size();
    // Parts are joined with comma-space and nothing trails the last one: a Point with parts x=1
    // and y=2 gives Point{x=1, y=2}.
    for (int j = 0; j < i; j++) {
      stringbuilder.append((String) parts.get(j));
      if (j < i - 1) {
        stringbuilder.append(", ");
      }
    }

    return stringbuilder.append('}').toString();
  }
}
