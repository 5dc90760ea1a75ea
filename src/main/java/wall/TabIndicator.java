/*
 * Holds the tab listener type; the private constructor prevents instances.
 */
package wall;

/**
 * The wall's tab strip (drawn by {@link BadgeDrawable}); its listener hears which tab was tapped.
 */
public final class TabIndicator {

    private TabIndicator() {
    }

    /**
     * Receives the index of the tapped tab.
     */
    public interface PageSelectListener {
        void onPageSelected(int position);
    }
}
