/*
 * Holds the observable state of a reader page screen for data binding: title, page position and
 * count, content URL, author bar, load progress, loading flag, float bubble, and the visibility of
 * the menu and progress bar. Each field is a data-binding observable, so setting it notifies bound
 * views; the class itself has no logic.
 */
package com.pelrito.meet.biz.reader.webview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;

import app.analytics.LocalLog;

public final class PageViewModel extends AndroidViewModel {
    /**
     * The page title, owned by this view model alone.
     */
    public ObservableField<String> title = new ObservableField<>();
    public ObservableInt currentPage = new ObservableInt();
    public ObservableInt totalPages = new ObservableInt();
    public ObservableField<String> contentUrl = new ObservableField<>();
    public ObservableField<PageAuthorBar> authorBar = new ObservableField<>();
    public ObservableInt loadProgress = new ObservableInt();
    public ObservableBoolean loading = new ObservableBoolean();
    public ObservableBoolean showFloatBubble = new ObservableBoolean();
    public ObservableField<WebReaderSource.FloatBubble> floatBubble = new ObservableField<>();
    public ObservableBoolean showMenu = new ObservableBoolean();
    public ObservableBoolean showProgressBar = new ObservableBoolean();
    /** 1 following, 0 not following or no author bar. */
    public ObservableInt followState = new ObservableInt();
    /** The web view's state, observed by the _fragment_webview binding. */
    public ObservableInt webViewState = new ObservableInt();

    /**
     * AndroidViewModel requires the Application, so whatever creates this view model must supply
     * it.
     */
    public PageViewModel(@NonNull Application application) {
        super(application);
    }
}
