/*
 * Stores a DetailPresenter and the list passed in; items refers to that same list object, not a
 * copy.
 */
package app.detail.presenter;

import app.media.MediaAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ListCallback implements MediaAdapter.MediaAdapterCallback {
    public final DetailPresenter owner;
    public final List items;

    public ListCallback(DetailPresenter owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }
}
