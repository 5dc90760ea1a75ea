/*
 * Holds DEFAULT_STATE, set to 0 in the static initializer.
 */
package app.download;

import app.livedata.StrictUnPeekLiveData;

public final class LiveDefaults {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
        new androidx.lifecycle.MutableLiveData<>();
        new StrictUnPeekLiveData<>().allowNullValue = true;
    }

}
