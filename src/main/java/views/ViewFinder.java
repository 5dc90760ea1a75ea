/*
 * Static Java helpers: set a label from StringResources and return a view looked up by id, plus
 * string joining.
 */
package views;

import android.view.View;
import android.widget.TextView;

import strings.StringResources;

/**
 * Fills screens' labels from the app's strings by name while walking to the next view, and joins
 * strings for messages and urls.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /**
     * Sets {@code label} to the text named {@code key} (when there is a label) and returns the
     * view {@code nextId} under {@code root}, so that calls chain from one label to the next.
     */
    public static View setTextAndFind(String key, TextView label, View root, int nextId) {
        // A null label skips the lookup, but the next view is still found.
        if (label != null) {
            label.setText(StringResources.getString(key));
        }
        // findViewById returns null when no view under root has that id.
        return root.findViewById(nextId);
    }

    /**
     * Same as setTextAndFind.
     */
    public static View bindTextAndFind(String key, TextView label, View root, int nextId) {
        return setTextAndFind(key, label, root, nextId);
    }

    public static View find(String key, TextView label, View root, int nextId) {
        return setTextAndFind(key, label, root, nextId);
    }

    public static View findViewWithLabel(String key, TextView label, View root, int nextId) {
        return setTextAndFind(key, label, root, nextId);
    }

    public static String concat(Object first, Object second) {
        // Nulls become "null". For example, concat(null, 5) gives "null5".
        return String.valueOf(first) + second;
    }

    /** The url with {@code query} as its query string, or the bare url when there is none. */
    public static String join(String url, String query) {
        // For example, join("a", "x=1") gives "a?x=1", and a null or empty query gives "a".
        return query == null || query.isEmpty() ? url : url + "?" + query;
    }
}
