/*
 * Callback with no arguments and no result, fired for a live event.
 */
package liveroom;

public interface LiveEventListener {

    void onLiveEvent();

}
