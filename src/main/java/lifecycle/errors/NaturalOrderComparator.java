/*
 * Orders objects by their own compareTo. A non-Comparable first argument throws ClassCastException
 * and a null one throws NullPointerException.
 */
package lifecycle.errors;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        return ((Comparable) o1).compareTo((Comparable) o2);
    }
}
