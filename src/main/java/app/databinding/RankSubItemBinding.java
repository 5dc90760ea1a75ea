package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the four text views and the root of a rank sub-row. Every field is final and set only in
 * the constructor.
 */
public abstract class RankSubItemBinding extends ViewDataBinding {
    /** The same view as subCoinsTv, under the name its callers use. */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView coinsText;
    /** The same view as subLabelTv, under the name its callers use. */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelText;
    /** The same view as subMoenyTv, under the name its callers use. */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView moneyText;
    /** The same view as subMostTv, under the name its callers use. */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView mostText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subCoinsTv;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subLabelTv;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subMoenyTv;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subMostTv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * The argument order must match what the subclass passes: rootLayout first, then the coins,
     * label, money and most text views. All of them are the same type, so a swap would still
     * compile.
     */
    public RankSubItemBinding(Object _bindingComponent, View _root, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.appcompat.widget.AppCompatTextView subCoinsTv, androidx.appcompat.widget.AppCompatTextView subLabelTv, androidx.appcompat.widget.AppCompatTextView subMoenyTv, androidx.appcompat.widget.AppCompatTextView subMostTv
        ) {
        // Passes 0 to the superclass, where RichRankBinding passes 1.
        super(_bindingComponent, _root, 0);
            this.rootLayout = rootLayout;
            this.subCoinsTv = subCoinsTv;
            this.subLabelTv = subLabelTv;
            this.subMoenyTv = subMoenyTv;
            this.subMostTv = subMostTv;
        this.coinsText = subCoinsTv;
        this.labelText = subLabelTv;
        this.moneyText = subMoenyTv;
        this.mostText = subMostTv;
    }
}
