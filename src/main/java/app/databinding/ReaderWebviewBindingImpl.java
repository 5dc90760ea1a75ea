/*
 * Binds a web page screen to a PageViewModel. setPresenter stores the model, and executeBindings
 * reads its five observables, registers a listener on each through updateRegistration, and writes
 * the title, URL, progress and progress bar visibility to the views; it also hands the progress
 * and web view state observables to the web view. Each observable has its own dirty bit, set by
 * the matching onChange method when it changes, so a later pass refreshes only the views fed by
 * the changed value. The progress bar shows only when showProgressBar is true and the progress is
 * at most 99.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.reader.webview.DefaultWebview;
import com.pelrito.meet.biz.reader.webview.PageViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.image.ImageLoaderKt;

public final class ReaderWebviewBindingImpl extends WebviewBaseBinding {
    // Views and variables this binding names but its base class holds under other names.
    public ConstraintLayout rootLayout;
    public TextView urlView;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 load progress, 2 title, 4 show progress bar, 8 URL, 16 web view state, 64 presenter,
     * 128 full refresh. 0x100 and 0x200 are added only inside executeBindings, to record whether
     * the bar is meant to be visible.
     */
    public long dirtyFlags = -1L;

    @Override
    public final void refreshContent() {
    }

    static {
        sViewsWithIds.put(R.id.toolbar, 5);
        // Only the toolbar and the custom container are found by id; slots 0 to 4 come from
        // binding tags in the layout.
        sViewsWithIds.put(R.id.custom_container, 6);
    }

    public ReaderWebviewBindingImpl(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ReaderWebviewBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[6], (TextView) bindings[4], (ProgressBar) bindings[3], (ConstraintLayout) bindings[0], (Toolbar) bindings[5], (TextView) bindings[1], (DefaultWebview) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.urlView = (TextView) bindings[1];
        // Clears the layout tags that mapBindings used, so the views no longer carry them, before
        // the root is tagged with this binding.
        this.titleView.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        this.urlView.setTag(null);
        this.webView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // No observable uses 128, and every mask in executeBindings includes it, so a full
            // refresh rewrites every bound view.
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: slot 0 is load progress, 1 title,
        // 2 show progress bar, 3 URL and 4 web view state. A new observable needs a matching slot
        // in both places.
        switch (localFieldId) {
            case 0:
                return onChangePresenterProgress((ObservableInt) object, fieldId);
            case 1:
                return onChangePresenterTitle((ObservableField) object, fieldId);
            case 2:
                return onChangePresenterProgressVisible((ObservableBoolean) object, fieldId);
            case 3:
                return onChangePresenterUrl((ObservableField) object, fieldId);
            case 4:
                return onChangePresenterWebViewState((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Copies and clears the flags under the lock, so changes that arrive during this pass
            // set bits for the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PageViewModel presenter = this.presenter;
        String title;
        String url;
        ObservableInt webViewState;
        boolean progressVisible;
        int progress;
        ObservableInt progressObservable;
        // 0xdf covers bits 1 to 16, 64 and 128; when none of them is set, every value falls back
        // to its default in the else branch.
        if ((0xdfL & dirty) != 0L) {
            // 0xc1 is load progress, presenter or full refresh; the same mask later decides
            // whether the progress bar and the web view's progress field are written.
            if ((dirty & 0xc1L) != 0L) {
                if (presenter != null) {
                    progressObservable = presenter.loadProgress;
                } else {
                    progressObservable = null;
                }
                // Registering in slot 0 replaces the observable watched there, so a new
                // presenter's progress is the one observed; a null presenter registers null and
                // the progress reads as 0.
                updateRegistration(0, progressObservable);
                if (progressObservable != null) {
                    progress = progressObservable.get();
                } else {
                    progress = 0;
                }
            } else {
                progress = 0;
                progressObservable = null;
            }
            if ((dirty & 0xc2L) != 0L) {
                ObservableField<String> titleField;
                if (presenter != null) {
                    titleField = presenter.title;
                } else {
                    titleField = null;
                }
                updateRegistration(1, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // 0xc5 reacts to the visibility flag and also to load progress, because visibility
            // depends on the progress value.
            long visibleDirty = dirty & 0xc5L;
            if (visibleDirty != 0L) {
                ObservableBoolean progressVisibleField;
                if (presenter != null) {
                    progressVisibleField = presenter.showProgressBar;
                } else {
                    progressVisibleField = null;
                }
                updateRegistration(2, progressVisibleField);
                if (progressVisibleField != null) {
                    progressVisible = progressVisibleField.get();
                } else {
                    progressVisible = false;
                }
                // Records the outcome as 0x200 (bar wanted) or 0x100 (not wanted), so the progress
                // check below runs only when the bar could be shown.
                if (visibleDirty != 0L) {
                    if (progressVisible) {
                        dirty |= 0x200L;
                    } else {
                        dirty |= 0x100L;
                    }
                }
            } else {
                progressVisible = false;
            }
            if ((dirty & 0xc8L) != 0L) {
                ObservableField<String> urlField;
                if (presenter != null) {
                    urlField = presenter.contentUrl;
                } else {
                    urlField = null;
                }
                updateRegistration(3, urlField);
                if (urlField != null) {
                    url = urlField.get();
                } else {
                    url = null;
                }
            } else {
                url = null;
            }
            // 0xd0 is web view state, presenter or full refresh; it re-registers slot 4 and
            // decides whether the web view's scrollY field is assigned.
            if ((dirty & 0xd0L) != 0L) {
                if (presenter != null) {
                    webViewState = presenter.webViewState;
                } else {
                    webViewState = null;
                }
                updateRegistration(4, webViewState);
                if (webViewState != null) {
                    webViewState.get();
                }
            } else {
                webViewState = null;
            }
        } else {
            progressVisible = false;
            title = null;
            url = null;
            progressObservable = null;
            webViewState = null;
            progress = 0;
        }
        boolean showProgress;
        boolean belowMax;
        // Runs only when the bar is wanted; it re-reads load progress so the range check uses the
        // current value.
        if ((0x200L & dirty) != 0L) {
            if (presenter != null) {
                progressObservable = presenter.loadProgress;
            }
            showProgress = false;
            updateRegistration(0, progressObservable);
            progress = progressObservable != null ? progressObservable.get() : progress;
            // the bar is only shown while progress has not passed 99
            if (99 >= progress) {
                belowMax = true;
            } else {
                belowMax = false;
            }
        } else {
            showProgress = false;
            belowMax = false;
        }
        long visibleDirty = dirty & 0xc5L;
        // With showProgressBar true and progress 45, 0x200 is set and 45 is at most 99, so
        // showProgress is true. At progress 100, or with showProgressBar false, it stays false and
        // the bar is hidden.
        if (visibleDirty != 0L && progressVisible) {
            showProgress = belowMax;
        }
        if ((dirty & 0xc2L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirty & 0xc1L) != 0L) {
            this.progressBar.setProgress(progress);
            // Passes the observable itself to the web view, not the value read from it; with no
            // presenter this is null.
            this.webView.progressValue = progressObservable;
        }
        if (visibleDirty != 0L) {
            // Visibility is written only when the flag, the progress, the presenter or a full
            // refresh changed.
            ImageLoaderKt.setVisibleOrGone(this.progressBar, showProgress);
        }
        if ((dirty & 0xc8L) != 0L) {
            TextViewBindingAdapter.setText(this.urlView, url);
        }
        if ((dirty & 0xd0L) != 0L) {
            // Assigns the web view state observable itself to the web view's scrollY field, null
            // when there is no presenter.
            this.webView.scrollY = webViewState;
        }
    }

    private boolean onChangePresenterProgress(ObservableInt presenterProgress, int fieldId) {
        // fieldId 0 is the whole-value change an observable reports when its value is set; only
        // that case sets bit 1 and returns true, which asks the base to rebind.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangePresenterTitle(ObservableField<String> presenterTitle, int fieldId) {
        // Title changes set bit 2 under the same rule.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangePresenterProgressVisible(ObservableBoolean presenterProgressVisible, int fieldId) {
        // Visibility flag changes set bit 4, which feeds the 0xc5 mask.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangePresenterUrl(ObservableField<String> presenterUrl, int fieldId) {
        // URL changes set bit 8.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangePresenterWebViewState(ObservableInt presenterWebViewState, int fieldId) {
        // Web view state changes set bit 16.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            default:
                return false;
        }
    }

    @Override // app.databinding.WebviewBaseBinding
    public final void setPresenter(PageViewModel presenter) {
        // Storing the model and setting bit 64 makes every mask match, so all five observables are
        // re-registered against the new model on the next pass.
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the presenter has to be set through setPresenter.
        return false;
    }
}
