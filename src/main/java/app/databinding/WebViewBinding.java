/*
 * Binds the web page layout to a PageViewModel. It maps five views, passes them to
 * WebViewBinding4, and tracks three observables of the model (currentPage, totalPages and
 * showFloatBubble) as local fields 0, 1 and 2. Setting the model, or a change in a tracked
 * observable, sets a dirty bit and asks for a rebind. executeBindings reads only the parts whose
 * bits are set and pushes them into the progress bar and the web view. Bits: 0x1 currentPage, 0x2
 * totalPages, 0x4 showFloatBubble, 0x10 new model, 0x20 full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.reader.webview.PageViewModel;

import app.image.ImageLoaderKt;

public final class WebViewBinding extends WebViewBinding4  {
    // Views and variables this binding names but its base class holds under other names.
    public PageViewModel mViewModel;

  /**
   * Slots 3 and 4 are found by id; slots 0 to 2 (the root, web view and progress bar) come from
   * binding tags.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.custom_container, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
  }

  public WebViewBinding(@NonNull View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ProgressBar) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.Toolbar) bindings[4]
        , (com.pelrito.meet.biz.reader.webview.DefaultWebview) bindings[1]
        );
    // The base constructor set these fields from slots 2, 0 and 1.
    this.progressBar.setTag(null);
    this.rootLayout.setTag(null);
    this.webView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x20 is part of every mask in executeBindings (0x31, 0x32, 0x35, 0x37), so a full
        // invalidate recomputes every value.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    return false;
  }

  @Override
  public final void setEventHandler() {
  }

  @Override
  public final void setViewModel(PageViewModel ViewModel) {
    // 0x10 is also in every mask, so a new model re-reads all three observables and re-registers
    // on them.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    // 22 is the property id passed for this variable.
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local ids match the updateRegistration calls: 0 is currentPage, 1 is totalPages and 2 is
    // showFloatBubble; any other id is ignored.
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelCurrentPage((androidx.databinding.ObservableInt) object, fieldId);
      }
      case 1: {
        return onChangeViewModelTotalPages((androidx.databinding.ObservableInt) object, fieldId);
      }
      case 2: {
        return onChangeViewModelShowFloatBubble((androidx.databinding.ObservableBoolean) object, fieldId);
      }
    }
    return false;
  }
  private boolean onChangeViewModelCurrentPage(androidx.databinding.ObservableInt ViewModelCurrentPage, int fieldId) {
    // fieldId 0 is the observable's own value changing; only then is bit 0x1 set and true
    // returned, so the base class schedules a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTotalPages(androidx.databinding.ObservableInt ViewModelTotalPages, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets 0x4, which only mask 0x35 contains, so a bubble change just recomputes the progress bar's
   * visibility.
   */
  private boolean onChangeViewModelShowFloatBubble(androidx.databinding.ObservableBoolean ViewModelShowFloatBubble, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    int viewModelCurrentPageGet = 0;
    androidx.databinding.ObservableInt viewModelTotalPages = null;
    androidx.databinding.ObservableInt viewModelCurrentPage = null;
    androidx.databinding.ObservableBoolean viewModelShowFloatBubble = null;
    PageViewModel viewModel = mViewModel;
    boolean viewModelShowFloatBubbleGet = false;
    int viewModelTotalPagesGet = 0;
    boolean miscBooleanViewModelCurrentPageLteInt99 = false;
    boolean miscBooleanViewModelShowFloatBubbleGet0x35L = false;

    // Take and clear the flags under the lock, so changes made during this pass set fresh bits for
    // the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    if ((dirtyFlags & 0x37L) != 0) {



        // 0x31 = 0x20 | 0x10 | 0x1: a full invalidate, a new model, or a currentPage change.
        if ((dirtyFlags & 0x31L) != 0) {

                // read viewModel.currentPage
                viewModelCurrentPage = (viewModel != null) ? viewModel.currentPage : null;
                // Registering as local field 0 routes later changes of this observable to
                // onFieldChange; passing null drops the earlier registration.
                updateRegistration(0, viewModelCurrentPage);

                // read ViewModel.currentPage.get()
                viewModelCurrentPageGet = (viewModelCurrentPage != null) ? viewModelCurrentPage.get() : 0;
        }
        if ((dirtyFlags & 0x32L) != 0) {

                // read viewModel.totalPages
                viewModelTotalPages = (viewModel != null) ? viewModel.totalPages : null;
                updateRegistration(1, viewModelTotalPages);

                // read ViewModel.totalPages.get()
                viewModelTotalPagesGet = (viewModelTotalPages != null) ? viewModelTotalPages.get() : 0;
        }
        // 0x35 also contains 0x1, so a page change recomputes visibility as well, since visibility
        // depends on the page number.
        if ((dirtyFlags & 0x35L) != 0) {

                // read viewModel.showFloatBubble
                viewModelShowFloatBubble = (viewModel != null) ? viewModel.showFloatBubble : null;
                updateRegistration(2, viewModelShowFloatBubble);

                // read ViewModel.showFloatBubble.get()
                viewModelShowFloatBubbleGet = (viewModelShowFloatBubble != null) ? viewModelShowFloatBubble.get() : false;
            if((dirtyFlags & 0x35L) != 0) {
                // 0x80 and 0x40 record the bubble's state for the rest of this pass only; they go
                // into the local copy, not into mDirtyFlags.
                if(viewModelShowFloatBubbleGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
    }
        // Runs only when the bubble is shown; it re-reads currentPage even if the 0x31 block
        // already did, in order to compare it with 99.
        if ((dirtyFlags & 0x80L) != 0) {

                // read viewModel.currentPage
                viewModelCurrentPage = (viewModel != null) ? viewModel.currentPage : null;
                updateRegistration(0, viewModelCurrentPage);

                // read ViewModel.currentPage.get()
                viewModelCurrentPageGet = (viewModelCurrentPage != null) ? viewModelCurrentPage.get() : 0;


                // read ViewModel.currentPage.get() <= 99
                miscBooleanViewModelCurrentPageLteInt99 = (viewModelCurrentPageGet) <= (99);
        }

            // read ViewModel.showFloatBubble.get() ? ViewModel.currentPage.get() <= 99
            miscBooleanViewModelShowFloatBubbleGet0x35L = ((dirtyFlags & 0x35L) != 0) ? viewModelShowFloatBubbleGet ? miscBooleanViewModelCurrentPageLteInt99 : false : false;
        if ((dirtyFlags & 0x31L) != 0) {

            // On a page change the bar moves to the page number, and the observable itself is
            // handed to the web view's progressValue.
            this.progressBar.setProgress(viewModelCurrentPageGet);
            this.webView.progressValue = viewModelCurrentPage;
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Whenever 0x32 is set, the totalPages observable itself is assigned to the web view's
            // scrollY field.
            this.webView.scrollY = viewModelTotalPages;
        }
        if ((dirtyFlags & 0x35L) != 0) {

            // Examples: bubble shown with page 99 gives true; bubble shown with page 120 gives
            // false; bubble hidden gives false whatever the page.
            ImageLoaderKt.setProgressVisible(this.progressBar, miscBooleanViewModelShowFloatBubbleGet0x35L);
        }
  }

  /**
   * Replaced by 0x20 when the constructor calls invalidateAll.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
