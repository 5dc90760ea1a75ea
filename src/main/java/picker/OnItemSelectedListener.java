/*
 * The default onSelect forwards the same index to onItemSelected, so implementers override only
 * onItemSelected.
 */
package picker;

/** An options picker's selection under the name its settings-page user implements. */
public interface OnItemSelectedListener extends OnSelectListener {
    void onItemSelected(int index);

    @Override
    default void onSelect(int index) {
        onItemSelected(index);
    }
}
