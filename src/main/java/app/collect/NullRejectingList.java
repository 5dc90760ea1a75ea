package app.collect;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

/**
 * The read-only copy of a list that ImmutableLists.requireImmutableList hands out; changing it
 * throws UnsupportedOperationException.
 */
final class NullRejectingList<T> extends AbstractList<T> implements RandomAccess, Serializable {
  private final ArrayList<T> list;

  NullRejectingList(List<T> list) {
    this.list = new ArrayList<>(list);
  }

  @Override
  public T get(int index) {
    return list.get(index);
  }

  @Override
  public int size() {
    return list.size();
  }
}
