/*
 * Fetches RankViewModel scoped to the captured activity through ViewModelProvider. Repeated
 * invokes for the same activity return the same instance while its ViewModelStore lives, because
 * the provider creates the model only once per store.
 */
package app.gift.call;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import live.rank.RankViewModel;
import kotlin.jvm.internal.Lambda;

public final class ViewModelLazy extends Lambda<RankViewModel> implements Function0<RankViewModel> {

    public final AppCompatActivity activity;

    public ViewModelLazy(AppCompatActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    @NotNull
    public final RankViewModel invoke() {
        return new ViewModelProvider(this.activity).get(RankViewModel.class);
    }
}
