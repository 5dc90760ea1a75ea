/*
 * Callback for a list item, with one call when a position is selected and one that reports a text
 * result for a position.
 */
package app.callback;

public interface OnItemActionListener {
    void onSelect(int pos);
    void onResult(int pos, String txtResult);
}
