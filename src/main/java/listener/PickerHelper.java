package listener;

/** Optional helper a PickerConfig can carry for its picker; no picker of the app sets one. */
public interface PickerHelper {
}
