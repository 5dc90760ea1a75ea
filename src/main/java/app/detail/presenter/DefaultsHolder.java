/*
 * Loading this class also initializes TaggedDataSource; getDefaultValue always returns zero.
 */
package app.detail.presenter;

public final class DefaultsHolder<T> {
    static {
        TaggedDataSource.CompanionObject companion = TaggedDataSource.Companion;
    }

    public static long getDefaultValue() {
        return 0L;
    }
}
