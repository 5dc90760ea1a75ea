// Stand-in for RongCloud IMKit's io.rong.imkit.widget.adapter.ConversationListAdapter (SDK not
// served): rows of the conversation list, each with portrait, title, latest message, time and
// unread count; pinned rows are shaded.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.rong.imkit.model.UIConversation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ConversationListAdapter extends BaseAdapter {
    protected final Context mContext;
    private final List<UIConversation> list = new ArrayList<>();
    private OnPortraitItemClick onPortraitItemClick;

    public ConversationListAdapter(Context context) {
        this.mContext = context;
    }

    /** The rows themselves: a change to it shows after notifyDataSetChanged(). */
    public List<UIConversation> getList() {
        return list;
    }

    public void clear() {
        list.clear();
    }

    public void addCollection(Collection<UIConversation> items) {
        list.addAll(items);
    }

    public void setOnPortraitItemClick(OnPortraitItemClick listener) {
        this.onPortraitItemClick = listener;
    }

    public OnPortraitItemClick getOnPortraitItemClick() {
        return onPortraitItemClick;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        if (convertView == null) {
            holder = new RowHolder(mContext);
            convertView = holder.root;
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        UIConversation item = getItem(position);
        bindView(holder, position, item);
        return convertView;
    }

    /**
     * Every conversation type is drawn with this one row built in code; IMKit picks each row's
     * view from the provider registered for that conversation type.
     */
    protected void bindView(RowHolder holder, int position, UIConversation item) {
        holder.root.setBackgroundColor(item.isTop() ? Color.rgb(0xEE, 0xEE, 0xF4) : Color.WHITE);
        holder.title.setText(item.getUIConversationTitle());
        holder.content.setText(item.getConversationContent());
        long time = item.getUIConversationTime();
        holder.time.setText(time == 0 ? "" : DateUtils.getRelativeTimeSpanString(time));
        int unread = item.getUnReadMessageCount();
        holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        if (item.getIconUrl() != null && !item.getIconUrl().toString().isEmpty()) {
            Glide.with(mContext).load(item.getIconUrl()).into(holder.portrait);
        } else {
            holder.portrait.setImageDrawable(null);
        }
        holder.portrait.setOnClickListener(v -> {
            if (onPortraitItemClick != null) {
                onPortraitItemClick.onPortraitItemClick(v, item);
            }
        });
        holder.portrait.setOnLongClickListener(v -> onPortraitItemClick != null && onPortraitItemClick.onPortraitItemLongClick(v, item));
    }

    public interface OnPortraitItemClick {
        void onPortraitItemClick(View view, UIConversation data);

        boolean onPortraitItemLongClick(View view, UIConversation data);
    }

    /** The views of one row, built in code. */
    public static class RowHolder {
        public final LinearLayout root;
        public final ImageView portrait;
        public final TextView title;
        public final TextView content;
        public final TextView time;
        public final TextView unread;

        public RowHolder(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (12 * density);
            int size = (int) (48 * density);
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            portrait = new ImageView(context);
            portrait.setBackgroundColor(Color.rgb(0xB0, 0xBE, 0xC5));
            portrait.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(portrait, new LinearLayout.LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            title = new TextView(context);
            title.setTextColor(Color.rgb(0x1A, 0x1A, 0x1A));
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setSingleLine(true);
            content = new TextView(context);
            content.setTextColor(Color.rgb(0x66, 0x66, 0x66));
            content.setSingleLine(true);
            texts.addView(title);
            texts.addView(content);
            root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            time = new TextView(context);
            time.setTextColor(Color.rgb(0x99, 0x99, 0x99));
            time.setTextSize(12);
            unread = new TextView(context);
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(Color.rgb(0xE5, 0x39, 0x35));
            unread.setPadding(pad / 2, 0, pad / 2, 0);
            unread.setTextSize(12);
            side.addView(time);
            side.addView(unread);
            root.addView(side);
        }
    }
}
