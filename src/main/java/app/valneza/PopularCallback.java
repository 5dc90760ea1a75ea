/*
 * Reports either a loaded popular list or, through onEmpty, that there is nothing to show.
 */
package app.valneza;

import java.util.ArrayList;

public interface PopularCallback {
    void onEmpty();

    void onListLoaded(ArrayList<?> arraylist);
}
