package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

/**
 * Holds boolean flags for observers; each starts with no value until something posts to it.
 */
public final class StatusViewModel extends ViewModel {
   @NotNull
   public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
   @NotNull
   public final MutableLiveData<Boolean> errorState = new MutableLiveData<>();
   /** True once the home page's start dialogs have all run (HomeActivity's dialog queue). */
   @NotNull
   public final MutableLiveData<Boolean> finishFlag = new MutableLiveData<>();
}
