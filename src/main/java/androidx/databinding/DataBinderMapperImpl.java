/*
 * Registers the app module's generated mapper with the merged mapper at construction, so layouts
 * looked up through DataBindingUtil reach it.
 */
package androidx.databinding;

/**
 * The root mapper that DataBindingUtil creates (generated per app by the data-binding build
 * step): it hands layouts to the app's own mapper, which adds the libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.lorsavio.develop.DataBinderMapperImpl());
    }
}
