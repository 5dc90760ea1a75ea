/*
 * Callback that receives the newly chosen gift batch count.
 */
package app.gift;

public interface GiftCountListener {
    void onBatchCountChanged(int count);
}
