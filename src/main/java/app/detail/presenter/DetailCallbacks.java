/*
 * Events a detail screen handles: media list loads, inserts, deletions and replacements, tag and
 * keyword changes, labels and gifts, counts, names, dialogs, toasts, navigation and finishing.
 * Every method except onFriendStateLoaded is abstract, so an implementor must define each of them.
 * onFriendStateLoaded does nothing unless it is overridden.
 */
package app.detail.presenter;

import com.pelrito.meet.biz.entity.Media;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.pelrito.meet.biz.live.LiveGiftReceived;

public interface DetailCallbacks {
    void onListLoaded(ArrayList<Media> result);

    void onItemRemoved(int index);

    void onMediaAdded(Integer position, Media media);

    void onItemDeleted(Integer position);

    void onMediaReplaced(Integer position, Media media);

    void onTagSelected(String tag);

    void onKeywordChanged(String keyword);

    void onRetry();

    void onPositionChanged(Integer targetIndex);

    void onMediaBatchLoaded(ArrayList<Media> medias);

    void onErrorMessage(String message);

    void onMediaSorted(@NotNull ArrayList<Integer> medias);

    void onLabelsReady(@NotNull List<String> labels, @NotNull List<LiveGiftReceived> gifts);

    void onCountUpdated(int newCount);

    void onNameChanged(String name);

    void onShowDialog(@NotNull String title, @NotNull String message);

    void onShowToast(String text);

    void onFinish();

    void onNavigate(@NotNull String action, @NotNull String key);

    void onLabelsLoaded(List<String> labels);

    /** The friend state of the shown user is known; the profile layout has no view for it. */
    default void onFriendStateLoaded() {
    }
}
