package androidx.databinding;

/**
 * The app's data-binding component, which the data-binding build step generates for every app.
 * No binding adapter of this app is an instance method, so it has no getters.
 */
public interface DataBindingComponent {
}
