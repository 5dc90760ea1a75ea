/*
 * Receives wall list events: a loaded popular list, plus refresh and load-more signals.
 */
package app.valneza;

import java.util.ArrayList;

public interface WallCallback {
    void onLoadMore();

    void onPopularLoaded(ArrayList<?> arraylist);

    void onRefresh();
}
