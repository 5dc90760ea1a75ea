/*
 * Callback that receives the ad entry chosen by the user, as LiveAdData.
 */
package app.callback;

import com.pelrito.meet.biz.live.LiveAdData;

public interface LiveAdListener {
    void onAdSelected(LiveAdData adData);
}
