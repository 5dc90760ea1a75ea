/*
 * A single-method callback; PickerConfig's selectListener holds one, and ListDialog calls it on
 * confirm.
 */
package picker;

/** Told which row of an options picker the user confirmed (its index in the picker's items). */
public interface OnSelectListener {
    void onSelect(int index);
}
