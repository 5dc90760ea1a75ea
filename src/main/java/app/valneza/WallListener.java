/*
 * Receives visibility, retry, finish and paging events of the wall, plus extra string key/value
 * data.
 */
package app.valneza;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public interface WallListener {
    void onFinish();

    void onHide();

    void onPageChanged(int page);

    void onRetry();

    void onShow();

    void onExtraInfo(@NotNull HashMap<String, String> hashmap);
}
