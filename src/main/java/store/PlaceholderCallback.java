/*
 * An EventRecorder.EventCallback that declares no members of its own.
 */
package store;

import events.EventRecorder;

public final class PlaceholderCallback implements EventRecorder.EventCallback {
}
