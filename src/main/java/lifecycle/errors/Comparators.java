/*
 * Shares one NaturalOrderComparator instance, which holds no state of its own.
 */
package lifecycle.errors;

public final class Comparators {

    public static final NaturalOrderComparator NATURAL_ORDER = new NaturalOrderComparator();

}
