package app.viewmodel;

import androidx.lifecycle.q_2;
import androidx.lifecycle.z;

import org.jetbrains.annotations.NotNull;

/**
 * Holds two boolean flags for observers; both start with no value until something posts to them.
 */
public final class StatusViewModel extends z {
   @NotNull
   public final q_2<Boolean> loadingState = new q_2<>();
   @NotNull
   public final q_2<Boolean> errorState = new q_2<>();
}
