package listener;

/**
 * What a picker tells its pick to: PickerConfig holds one, and the picker hands the picked value to
 * the kind the config was built for (a date picker to a picker.DateSelectListener).
 */
public interface PickerListener {
}
