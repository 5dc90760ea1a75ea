/*
 * Callback contract notified when something is shown and again when it is dismissed.
 */
package app.live.player;

public interface ResultCallback {

    /**
     * 展示
     */
    void onShow();

    /**
     * 消失
     */
    void onDismiss();
}
