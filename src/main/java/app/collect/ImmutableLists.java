/*
 * Helpers that reject a null list argument: one returns a writable list, the other a null-free
 * list, and equalsOrNull compares two values either of which may be null.
 */
package app.collect;

import views.ViewFinder;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImmutableLists {

  public static AbstractList mutableCopyOf(String argumentType, List list) {
    //参数不允许为空
    if (list == null) {
      throw new NullPointerException(ViewFinder.concat(argumentType, " == null"));
    }
    // The empty-list singleton and NullRejectingList values are wrapped to copy on first write;
    // any other list is copied at once.
    if (list != Collections.emptyList() && !(list instanceof NullRejectingList)) {
      return new ArrayList<>(list);
    }
    return new CopyOnWriteList<>(list);
  }

  public static <G> List<G> requireImmutableList(String argumentType, List<G> list) {
    //参数不允许为空
    if (list == null) {
      throw new NullPointerException(ViewFinder.concat(argumentType, " == null"));
    }
    if (list instanceof CopyOnWriteList) {
      // A CopyOnWriteList is unwrapped to its current backing list, which is still the original if
      // it was never written.
      list = (( CopyOnWriteList<G>) list).mutableList;
    }
    if (list == Collections.emptyList() || list instanceof NullRejectingList) {
      return list;
    } else {
      NullRejectingList<G> rejectingList = new NullRejectingList<>(list);
      // Any null element fails the call with a message built from argumentType.
      if (rejectingList.contains(null)) {
        throw new IllegalArgumentException(ViewFinder.concat(argumentType, ".contains(null)"));
      }
      return rejectingList;
    }
  }

  public static boolean equalsOrNull(Serializable first, Serializable second) {
    // Two nulls compare equal; a null first with a non-null second gives false.
    return (first == second) || (first != null && first.equals(second));
  }
}
