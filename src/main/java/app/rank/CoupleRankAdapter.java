/*
 * RecyclerView adapter that lists couple ranking rows. Each row shows the sort position, a paired
 * avatar of broadcaster and user, both nicknames and a heart icon. The adapter copies the given
 * list into its own ArrayList at construction, and each ViewHolder looks up its row views once so
 * that bindData only sets values.
 */
package app.rank;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.account.AccountInfo;
import com.pelrito.meet.biz.entity.CoupleRankData;
import com.pelrito.meet.biz.liv.rank.DoubleAvatarView;

import app.account.AccountManager;
import app.imageload.DrawableHelper;

import java.util.ArrayList;
import java.util.List;

public final class CoupleRankAdapter extends RecyclerView.Adapter {

    public Context context;

    public ArrayList<CoupleRankData> items;

    public CoupleRankAdapter(Context context, List<CoupleRankData> items) {
        this.context = context;
        // The items are copied into a new list, so later changes to the caller's list do not alter
        // what the adapter shows; a null list throws here.
        this.items = new ArrayList<>();
        this.items.addAll(items);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The row is inflated with attachToRoot false, because RecyclerView attaches the row
        // itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout._item_couple_rank, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The position indexes items directly, and getItemCount returns the size of the same list,
        // so positions stay in range.
        CoupleRankData coupleRankData = items.get(position);
        holder.bindData(coupleRankData);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds one row's views, found once per inflated row so that rebinding avoids repeated
     * findViewById lookups.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {

        public View view;

        public TextView sortText;

        public DoubleAvatarView avatarView;

        public TextView broadcasterName;

        public TextView userName;

        public ImageView heartIcon;

        public RelativeLayout rootLayout;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.view = view;
            sortText = view.findViewById(R.id.tv_sort);
            avatarView = view.findViewById(R.id.double_avatar);
            broadcasterName = view.findViewById(R.id.broadcaster_name);
            userName = view.findViewById(R.id.user_name);
            heartIcon = view.findViewById(R.id.heart);
            rootLayout = view.findViewById(R.id.root);
        }

        void bindData(CoupleRankData coupleRankData) {
            // getUserModel is read without a null check, so each entry must carry a user model.
            String userId = coupleRankData.getUserModel().getUserId();
            AccountInfo accountInfo = AccountManager.accountInfo;
            // The logged-in user's own row gets a lighter background
            rootLayout.setBackgroundResource(TextUtils.equals(userId, accountInfo != null && accountInfo.getUserInfo() != null ? AccountManager.accountInfo.getUserInfo().getUserId() : "") ? R.color.color_3C3C3C : R.color.color_1A1A1A);
            sortText.setText(String.valueOf(coupleRankData.getSort()));
            // The broadcaster side is passed as a whole model, while the user side passes only the
            // avatar.
            avatarView.setAvatars(coupleRankData.getBroadcastetModel(), coupleRankData.getUserModel().getAvatar());
            broadcasterName.setText(coupleRankData.getBroadcastetModel().getNickname());
            userName.setText(coupleRankData.getUserModel().getNickname());
            // The icon is loaded by file name on each bind, so recycled rows still get it.
            DrawableHelper.loadIntoView(heartIcon, "_ic_heart.png");
        }
    }

}
