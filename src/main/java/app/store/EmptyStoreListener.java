/*
 * An EventRecorder.Listener that declares no members and holds no state.
 */
package app.store;

import events.EventRecorder;

public final class EmptyStoreListener implements EventRecorder.Listener {

    public EmptyStoreListener() {
    }
}
