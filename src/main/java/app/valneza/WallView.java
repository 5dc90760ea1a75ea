/*
 * Declares what a wall screen offers as a BaseView: clearing, filling or emptying the anchor list,
 * dialogs, toasts and user info, reporting a user, and teardown. Loading a page, switching tabs
 * and the popup check each take a wall-specific callback paired with a LiveStatusCallback.
 */
package app.valneza;

import android.content.Context;

import com.pelrito.meet.biz.liv.model.DisplayUserInfo;
import com.pelrito.meet.biz.wall.singlewall.AnchorPopular;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import app.base.BaseView;

public interface WallView extends BaseView {
    void clearList();

    boolean canShowPopup(@NotNull SingleWallView.AnchorDataCallback anchordatacallback, @NotNull LiveStatusCallback livestatuscallback);

    void onDestroy();

    void loadPage(@NotNull SingleWallView.RefreshCallback refreshcallback, @NotNull LiveStatusCallback livestatuscallback);

    void showAnchorDialog(@NotNull Context context, @NotNull AnchorPopular anchorpopular);

    void showEmpty();

    /**
     * The list arrives with an offset and a count, and the interface sets no range or rule for
     * either.
     */
    void showPopularList(@NotNull ArrayList<AnchorPopular> arraylist, int offset, int count);

    void showToast(@NotNull String s);

    void showUserInfo(@NotNull String s, Integer integer, @NotNull DisplayUserInfo displayuserinfo);

    void switchTab(boolean flag, @NotNull SingleWallView.LoadCallback loadcallback, @NotNull LiveStatusCallback livestatuscallback);

    void reportUser(@NotNull String s, @NotNull String s1, @NotNull String s2);
}
