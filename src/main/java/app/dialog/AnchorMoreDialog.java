/*
 * Bottom-sheet action menu for one user, whose clicks are matched against Report, Block, UnBlock,
 * Follow and UnFollow labels. onCreate builds the layout with only a Report entry and asks the
 * friend cache for the user's profile through ProfileCallback; rows are drawn from menuItems only
 * by refreshMenu. A tapped row is identified by its label text and either opens a confirm dialog
 * whose yes/no answer goes to a ValueCallback, queries follow state, or opens a report dialog.
 * Result callbacks write block or follow state into the cached UserInfo and redraw the menu.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.block.BlockConfirmCallback;
import app.friend.FriendCache;
import app.imageload.DrawableHelper;
import strings.StringResources;
import app.rank.ProfileCallback;
import app.strings.StringsLoader;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.entity.UserInfo;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class AnchorMoreDialog extends Dialog implements View.OnClickListener {
    public static final int DEFAULT = 0;
    public final Context context;
    /**
     * Id used for the cache lookups and passed to the follow, unblock, unfollow and report calls
     * started from this menu.
     */
    public String userId;
    /**
     * Appended to the Report, Block and UnBlock labels by withNickname; onClick rebuilds the same
     * labels to match rows, so changing it after rows are drawn makes those rows match no action.
     */
    public String nickname;
    public boolean following;
    /**
     * Row labels in display order; refreshMenu casts each entry to String, so only labels may be
     * stored here.
     */
    public ArrayList menuItems;
    public AnchorMoreListener listener = null;

    /**
     * For nickname "abc" and key "Report" this gives "Report: abc"; for a null or empty nickname
     * it gives just "Report". The same call makes both the row text and the string that clicks are
     * compared with.
     */
    public final String withNickname(String key) {
        if (TextUtils.isEmpty(nickname)) {
            return key;
        } else {
            return key + ": " + nickname;
        }
    }

    public AnchorMoreDialog(@NonNull Context context, String userId, String nickname, boolean isFollowing) {
        super(context, R.style.RBDS);
        this.context = context;
        this.userId = userId;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        following = isFollowing;
        this.nickname = nickname;
    }

    @Override
    public final void onCreate(Bundle onSaveInstanceState) {
        super.onCreate(onSaveInstanceState);

        Window window = getWindow();
        // setStatusBarColor only takes effect with translucent status cleared and system bar
        // backgrounds drawn, so both flags are set first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // let the content extend behind a transparent status bar
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Alpha 0 makes the status bar fully transparent.
        int color = Color.argb(0, 0, 0, 0);
        window.setStatusBarColor(color);

        setContentView(R.layout._dialog_bottom_report);

        TextView tv_dlg_title = findViewById(R.id.tv_dlg_report_cancel);
        tv_dlg_title.setOnClickListener(this);

        View root = findViewById(R.id.root);
        root.setBackground(DrawableHelper.createCornerRadiiDrawable(getContext(), getContext().getColor(R.color.color_1A1A1A), 10));

        // onCreate adds no rows to item_list itself; refreshMenu must run for any label to appear.
        menuItems = new ArrayList<String>();
        menuItems.add(withNickname("Report"));
        FriendCache.Holder.INSTANCE.fetchUser(getContext(), userId, false, new ProfileCallback(this, 1));

    }

    /**
     * Clears item_list and inflates one row per label in menuItems, so repeated calls never leave
     * duplicate rows. Each row is tagged with its label, which is how onClick tells the actions
     * apart.
     */
    public final void refreshMenu() {

        // Gives the window content view the same rounded dark background that onCreate gives root.
        View view = findViewById(android.R.id.content);
        view.setBackground(DrawableHelper.createCornerRadiiDrawable(getContext(), getContext().getColor(R.color.color_1A1A1A), 10));

        ViewGroup itemList = (LinearLayout) findViewById(R.id.item_list);
        itemList.removeAllViews();
        int size = menuItems.size();
        for (int i = 0; i < size; i++) {
            String item = (String) menuItems.get(i);
            LinearLayout menuView = (LinearLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout._dialog_report_item, null);
            TextView textView = menuView.findViewById(R.id.textView);
            textView.setText(item);

            textView.setTextColor(getContext().getColor(R.color.color_d3d3d3));
            menuView.setTag(item);
            menuView.setOnClickListener(this);
            itemList.addView(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final void show() {
        // Without a window there is nothing to size, so the dialog is not shown at all.
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Attributes are changed after super.show so the window spans the full width, wraps its
        // content height and sits on the bottom edge.
        super.show();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.gravity = Gravity.BOTTOM;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(windowParams);

    }

    @Override
    public final void onClick(View v) {
        // The cancel text only dismisses. Any other view is resolved by its String tag, and a view
        // without one returns early without dismissing.
        if (v.getId() != R.id.tv_dlg_report_cancel) {
            Object tag = v.getTag();
            if (!(tag instanceof String)) {
                return;
            }

            String text = (String) tag;
            // Labels that carry the nickname are compared through withNickname, while Follow and
            // UnFollow are compared as bare text.
            if (TextUtils.equals(text, withNickname("Block"))) {

                String msg = StringResources.getString("block_tip");
                showConfirm(new BlockConfirmCallback(this, 1), msg);

            } else if (TextUtils.equals(text, withNickname("UnBlock"))) {

                String msg = StringResources.getString("unblock_tip");
                showConfirm(new UnBlockCallback(this), msg);

            } else if (TextUtils.equals(text, "Follow")) {
                // FollowCallback treats a true follow-state result as a successful follow.
                FriendCache.Holder.INSTANCE.queryFollowState(new FollowCallback(this), userId);

            } else if (TextUtils.equals(text, "UnFollow")) {
                //show confirm dialog
                ConcurrentHashMap<String, String> primary = StringsLoader.strings;
                // A missing table or key gives an empty string. If the fallback also misses, msg
                // stays empty and ConfirmDialog hides its content line.
                String msg;
                if (primary != null && primary.containsKey("unfollow_tip")) {
                    msg = StringsLoader.strings.get("unfollow_tip");
                } else {
                    msg = "";
                }
                // fall back to the second string table when the first has no text
                if (msg == null || msg.isEmpty()) {
                    ConcurrentHashMap<String, String> fallback = StringsLoader.fallbackStrings;
                    if (fallback != null && fallback.containsKey("unfollow_tip")) {
                        msg = StringsLoader.fallbackStrings.get("unfollow_tip");
                    }
                }
                showConfirm(new UnFollowCallback(this), msg);

            } else if (TextUtils.equals(text, withNickname("Report"))) {

                // ReportCallback keeps this dialog only to read its userId, so the report dialog
                // can outlive this menu's dismissal.
                ReportDialog rpDlg = new ReportDialog(this.getContext(), new ReportCallback(this));
                rpDlg.show();
            }
        }
        // Reached for the cancel text and for every String-tagged row, whether or not its label
        // matched an action.
        dismiss();
    }

    /**
     * Opens a ConfirmDialog titled Attention, with hint as its content and localized confirm and
     * cancel labels. DialogResultCallback gives callback true on confirm and false on cancel, back
     * press or outside touch. The context must be a FragmentActivity, otherwise the cast throws
     * ClassCastException. The key concel_button_text is spelled exactly as ConfirmDialog reads it,
     * so the two must change together.
     */
    public final void showConfirm(ValueCallback callback, String hint) {
        String positive = StringResources.getString("confirm");
        String negative = StringResources.getString("cancel");
        final ConfirmDialog fragment = new ConfirmDialog();
        fragment.cancelOnTouchOutside = true;
        fragment.gravity = Gravity.CENTER;

        Bundle args = new Bundle();
        args.putString("title", "Attention");
        args.putString("content", hint);
        args.putString("confirm_button_text", positive);
        args.putString("concel_button_text", negative);

        fragment.setArguments(args);

        fragment.dialogCallback = new DialogResultCallback(callback);
        FragmentActivity activity = (FragmentActivity) context;
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        fragment.show(supportFragmentManager);

    }

    /**
     * Writes the block flag into the cached UserInfo, caches it again and redraws the menu. When
     * the user is not in the cache nothing changes, including the menu.
     */
    public static void updateBlockState(AnchorMoreDialog dialog, boolean isBlock) {
        FriendCache cache = FriendCache.Holder.INSTANCE;
        UserInfo info = cache.getUsers().get(dialog.userId);
        if (info != null) {
            info.setBlock(isBlock);
            FriendCache.Holder.INSTANCE.cacheUser(dialog.getContext(), info);
            dialog.refreshMenu();
        }
    }

    /**
     * Same pattern as updateBlockState, for the friend flag; FollowCallback passes true.
     */
    public final void updateFollowState(boolean isFollow) {
        FriendCache cache = FriendCache.Holder.INSTANCE;
        UserInfo info = cache.getUsers().get(userId);
        if (info == null) {
            return;
        }
        info.setFriend(isFollow);
        FriendCache.Holder.INSTANCE.cacheUser(getContext(), info);
        refreshMenu();
    }

    public interface AnchorMoreListener{

    }

}
