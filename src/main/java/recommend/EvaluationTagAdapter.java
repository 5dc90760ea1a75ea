/*
 * Shows evaluation tags as tappable chips in a RecyclerView. Each chip shows a tag's client text,
 * and it is styled as selected when selectedTags contains that tag and as normal otherwise. Each
 * bind stores the row position on the chip and attaches a shared click listener, which can read
 * that position back to find the tapped tag.
 */
package recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ButtonClickListener;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.lorsavio.meet.R;
import com.pelrito.meet.App;
import com.pelrito.meet.biz.liv.evaluation.mvp.EvaluationTag;

import java.util.ArrayList;
import java.util.List;

public final class EvaluationTagAdapter extends RecyclerView.Adapter {
    public EvaluationTagAdapter.OnTagClickListener listener;
    /**
     * tags supplies the rows in display order, while selectedTags only decides how a row is drawn.
     */
    public List<EvaluationTag> tags = null;
    public List<EvaluationTag> selectedTags = null;

    public EvaluationTagAdapter() {
        this.tags = new ArrayList<>();
        if (this.selectedTags == null) {
            this.selectedTags = new ArrayList<>();
        }

    }

    @Override
    public int getItemCount() {
        // A null tag list counts as zero rows.
        return this.tags == null ? 0 : this.tags.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout._item_anchor_tag, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // RecyclerView builds the child layout params through its layout manager, so this branch
        // runs only under a FlexboxLayoutManager. A flex grow of 0 keeps each chip at its natural
        // width instead of stretching to fill the line.
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams flexParams = (FlexboxLayoutManager.LayoutParams)layoutParams;
            flexParams.setFlexGrow(0.0F);
        }

        return new EvaluationTagAdapter.TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EvaluationTagAdapter.TagViewHolder tagHolder = (EvaluationTagAdapter.TagViewHolder)holder;
        EvaluationTag tag = this.tags.get(position);
        tagHolder.tagText.setText(tag.getClientTag());
        // Membership is checked with contains, so it follows EvaluationTag.equals.
        if (this.selectedTags.contains(tag)) {
            tagHolder.tagText.setTextColor(ContextCompat.getColor(App.instance, R.color.color_primary));
            tagHolder.tagText.setBackgroundResource(R.drawable._anchor_tag_bg_line_selected);
        } else {
            tagHolder.tagText.setTextColor(ContextCompat.getColor(App.instance, R.color.color_U6czjT));
            tagHolder.tagText.setBackgroundResource(R.drawable._anchor_tag_bg_line_normal);
        }

        // The view tag holds the position as an Integer, so a click can map back to
        // this.tags.get(position).
        tagHolder.tagText.setTag(position);
        // A new ButtonClickListener, with this adapter and the code 2, is attached on every bind.
        tagHolder.tagText.setOnClickListener(new ButtonClickListener(this, 2));
    }

    /**
     * Looks up the tv_tag TextView once per holder, so bind does not have to search the view tree.
     */
    public static final class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView tagText;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tagText = (TextView)itemView.findViewById(R.id.tv_tag);
        }
    }

    /**
     * Declares no methods.
     */
    public interface OnTagClickListener {
    }
}
