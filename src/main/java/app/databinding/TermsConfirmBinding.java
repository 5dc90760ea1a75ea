/*
 * Wraps the terms-confirmation dialog's layout. inflate builds the view tree with no parent, and
 * the private constructor casts its root and finds the tip text and the agree and disagree views
 * once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorsavio.meet.R;

/** Views of R.layout._dialog_terms_confirm, found by id. */
public final class TermsConfirmBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView tvTips;
    @NonNull
    public final TextView tvAgree;
    @NonNull
    public final TextView tvDisagree;

    private TermsConfirmBinding(@NonNull View root) {
        // The cast holds only while the layout's root element is a LinearLayout; otherwise
        // construction throws ClassCastException.
        this.rootView = (LinearLayout) root;
        this.tvTips = root.findViewById(R.id.tv_tips);
        this.tvAgree = root.findViewById(R.id.tv_agree);
        this.tvDisagree = root.findViewById(R.id.tv_disagree);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TermsConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_width and layout_height are dropped, so whoever
        // adds the root decides its size.
        return new TermsConfirmBinding(inflater.inflate(R.layout._dialog_terms_confirm, null, false));
    }
}
