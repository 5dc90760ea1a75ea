/*
 * Holds the views of one exchange row, each found by id once when the binding is built, and
 * exposes the row's root. Callers create it only through inflate, which also decides whether the
 * row joins its parent right away.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.meet.R;

/**
 * Views of one exchange row (item_live_money_exchange): background, border, coin and diamond
 * icons with their texts, and the selected, all and disabled badges.
 */
public final class ItemLiveMoneyExchangeBinding {
    /**
     * Private and read through getRoot; every view below is searched for under it.
     */
    @NonNull
    private final View root;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final ImageView ivBorder;
    @NonNull
    public final ImageView ivCoin;
    @NonNull
    public final ImageView ivDiamond;
    @NonNull
    public final TextView tvCoin;
    @NonNull
    public final TextView tvDiamond;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final ImageView ivAll;
    @NonNull
    public final ImageView ivDisabled;

    /**
     * Runs findViewById once per view, so later code reads these fields instead of searching the
     * tree again.
     */
    private ItemLiveMoneyExchangeBinding(@NonNull View root) {
        this.root = root;
        this.ivBackground = root.findViewById(R.id.iv_background);
        this.ivBorder = root.findViewById(R.id.iv_border);
        this.ivCoin = root.findViewById(R.id.iv_coin);
        this.ivDiamond = root.findViewById(R.id.iv_diamond);
        this.tvCoin = root.findViewById(R.id.tv_coin);
        this.tvDiamond = root.findViewById(R.id.tv_diamond);
        this.ivSelected = root.findViewById(R.id.iv_selected);
        this.ivAll = root.findViewById(R.id.iv_all);
        this.ivDisabled = root.findViewById(R.id.iv_disabled);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemLiveMoneyExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's layout params
        // for that parent without adding the view yet.
        View root = inflater.inflate(R.layout.item_live_money_exchange, parent, false);
        // When true the row is added to parent here; when false the caller must attach root
        // itself.
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemLiveMoneyExchangeBinding(root);
    }
}
