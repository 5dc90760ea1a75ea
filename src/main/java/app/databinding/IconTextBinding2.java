/*
 * Holds an icon and two text views, with no observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding2 extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * titleText and subtitleText share a type, so passing them in the wrong order compiles and
     * swaps the two fields.
     */
    public IconTextBinding2(Object obj, View view, AppCompatImageView icon, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(obj, view, 0);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
