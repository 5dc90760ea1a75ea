/*
 * Detail screen view: it extends BaseView with a non-null tag, media list loads, per-item updates,
 * loading show and hide, and a signal for empty data.
 */
package app.detail.presenter;

import com.pelrito.meet.biz.entity.Media;

import java.util.ArrayList;

import app.base.BaseView;

import org.jetbrains.annotations.NotNull;

public interface DetailView extends BaseView {
    @NotNull
    String getTag();

    void onMediaListLoaded(int position, @NotNull ArrayList<Media> data);

    /**
     * An item changes by index, with a media type number and a non-null URL.
     */
    void onMediaUpdated(int index, int mediaType, @NotNull String url);

    void onMediaChanged(int index, @NotNull Media media);

    void onRefresh();

    void showLoading();

    void hideLoading();

    void onDataEmpty();

    void onMediaSelected(Integer position, Media media);

    void onPageDataReady();
}
