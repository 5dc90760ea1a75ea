/*
 * Presents a list that reads from the wrapped list until the first add, remove or set, which
 * copies it into a new ArrayList; later writes go to that copy, so the wrapped list is never
 * changed through this class. For example, wrapping [a, b] and calling add(2, c) leaves the source
 * as [a, b] while this list becomes [a, b, c]. Serialization writes a plain ArrayList of the
 * current contents.
 */
package app.collect;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

public final class CopyOnWriteList<T> extends AbstractList<T> implements RandomAccess, Serializable {
    private final List<T> immutableList;
    public List<T> mutableList;

    public CopyOnWriteList(List<T> list) {
        this.immutableList = list;
        this.mutableList = list;
    }

    @Override
    public void add(int index, T item) {
        if (this.mutableList == this.immutableList) {
            this.mutableList = new ArrayList<>(this.immutableList);
        }

        this.mutableList.add(index, item);
    }

    @Override
    public T get(int index) {
        return this.mutableList.get(index);
    }

    @Override
    public T remove(int index) {
        if (this.mutableList == this.immutableList) {
            this.mutableList = new ArrayList<>(this.immutableList);
        }

        return this.mutableList.remove(index);
    }

    @Override
    public T set(int index, T item) {
        if (this.mutableList == this.immutableList) {
            this.mutableList = new ArrayList<>(this.immutableList);
        }

        return this.mutableList.set(index, item);
    }

    @Override
    public int size() {
        return this.mutableList.size();
    }

    private Object writeReplace() {
        return new ArrayList<>(this.mutableList);
    }
}
