/*
 * Shows a list of FAQ entries, one text row per FaqInfo. Row views are inflated through the base
 * adapter's binding support, using the layout from getLayoutId. Binding a row sets the entry's
 * question as its text and attaches a new FaqClickListener that carries the holder and the row's
 * position.
 */
package app.chat.callback;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SingleTextBinding;
import app.image.BaseBindingAdapter;
import com.pelrito.meet.biz.customerservice.info.FaqInfo;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class FaqAdapter extends BaseBindingAdapter {
    /**
     * Public and never set by this class; OnItemClickListener declares no methods.
     */
    public FaqAdapter.OnItemClickListener listener;

    @Override
    @NotNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        // The cast relies on the base class inflating getLayoutId's layout as a SingleTextBinding.
        SingleTextBinding cellBinding = (SingleTextBinding) this.inflateBinding(viewGroup);
        View root = cellBinding.getRoot();
        return new FaqAdapter.FaqViewHolder(root, cellBinding);
    }

    public FaqAdapter(Activity activity, ArrayList list) {
        super(activity, list);
    }

    @Override
    public final int getLayoutId() {
        return com.lorsavio.meet.R.layout._cs_content_layout;
    }

    public interface OnItemClickListener {}

    public final class FaqViewHolder extends BaseBindingAdapter.BaseBindingViewHolder {
        public SingleTextBinding binding;
        /** The adapter this row belongs to, whose listener a tap on the row is handed to. */
        public final FaqAdapter adapter = FaqAdapter.this;

        @Override
        public final void bind(@NotNull Context context, int position, int type, Object item) {
            // Items must be FaqInfo, or this cast throws.
            FaqInfo bean = (FaqInfo) item;
            binding.titleText.setText(bean.getQuestion());
            // The listener is replaced on each bind, so a recycled row reports the position it was
            // most recently bound to.
            binding.getRoot().setOnClickListener(new FaqClickListener(this, position));
        }

        public FaqViewHolder(@NotNull View view, SingleTextBinding binding) {
            super(view, binding);
            this.binding = binding;
        }
    }
}
