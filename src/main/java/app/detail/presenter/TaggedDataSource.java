/*
 * Contract for a Serializable source of T items that supplies a tag string and works on a
 * RecyclerView through init and updateData.
 */
package app.detail.presenter;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TaggedDataSource<T> extends Serializable {
    /**
     * One shared CompanionObject; DefaultsHolder's static block reads it.
     */
    @NotNull
    CompanionObject Companion = CompanionObject.INSTANCE;

    @NotNull
    String generateTag();

    void init(@NotNull RecyclerView recyclerView);

    /**
     * Accepts a list of any subtype of T.
     */
    void updateData(@NotNull RecyclerView recyclerView, @NotNull List<? extends T> list);

    final class CompanionObject {
        @NotNull
        public static final CompanionObject INSTANCE = new CompanionObject();
    }
}
