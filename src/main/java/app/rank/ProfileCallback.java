/*
 * Shared ValueCallback that casts its target and value according to mode. In mode 0 it wraps a
 * list as the repository's anchorRank. In any other mode it reads a UserInfo and adds block and
 * follow entries to an AnchorMoreDialog menu. A mismatched target and mode throws
 * ClassCastException on the first value.
 */
package app.rank;

import android.webkit.ValueCallback;

import app.dialog.AnchorMoreDialog;

import com.pelrito.meet.biz.entity.AnchorRank;
import com.pelrito.meet.biz.entity.UserInfo;

import java.util.List;

public final class ProfileCallback implements ValueCallback {

    // 0: store the loaded anchor ranking; otherwise fill the anchor dialog's menu
    public final int mode;

	public final Object target;

	public ProfileCallback(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

    @Override
    public final void onReceiveValue(Object value) {
        switch (this.mode) {
            case 0: {
				RankRepository repository = (RankRepository) this.target;
				// Only the list is known here, so the other two fields are empty strings.
				repository.anchorRank = new AnchorRank("", (List) value, "");
                return;
            }
        }
		AnchorMoreDialog dialog = (AnchorMoreDialog) this.target;
		UserInfo info = (UserInfo) value;
		// A null UserInfo adds nothing and skips the menu refresh.
		if (info != null) {
			dialog.menuItems.add(dialog.withNickname(!info.isBlock() && !info.isBlock() ? "Block" : "UnBlock"));
			// The follow entry is added only when the dialog's following flag is set; a null
			// isFriend counts as not friends, which gives "Follow".
			if (dialog.following) {
				dialog.menuItems.add(info.isFriend() != null && info.isFriend().booleanValue() ? "UnFollow" : "Follow");
			}
			dialog.refreshMenu();
		}
	}
}
