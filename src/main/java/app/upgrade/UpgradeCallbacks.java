/*
 * Shows a full-screen upgrade dialog through a process-wide singleton that keeps the tip text and
 * an ApkUpgrader reference. showForceUpgrade and showUpgradeDialog inflate the layout and fill the
 * tip from tipText or a string resource. They then style the panel and the go button and route
 * that button to UpgradeGoClickListener. compareVersion is a static helper that compares a dotted
 * version string with a fixed one. Callback is the dismissal hook that this package's dismiss
 * listeners call.
 */
package app.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.dialog.ActionDialog;
import notch.ScreenUtils2;
import app.imageload.DrawableHelper;
import strings.StringResources;
import views.ViewFinder;

import com.lorsavio.meet.R;

/**
 * 弹出强制更新对话框，只提供更新选项
 */
public final class UpgradeCallbacks {

    public static final class SingletonHolder {
        /**
         * The instance is created when the holder class is first initialised, which normally
         * happens on the first getInstance call.
         */
        public static UpgradeCallbacks INSTANCE = new UpgradeCallbacks();
    }

    public static UpgradeCallbacks getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Stays empty until setContent is called, and while empty the dialog falls back to the
     * "upgrade_content" string.
     */
    public String tipText = "";

    public ApkUpgrader upgrader;

    /** The upgrade's text (the remote "upgradeContent"), kept in tipText. */
    public String getContent() {
        return tipText;
    }

    public void setContent(String content) {
        this.tipText = content;
    }

    public ApkUpgrader getApkUpgrader() {
        return upgrader;
    }

    public void setApkUpgrader(ApkUpgrader apkUpgrader) {
        this.upgrader = apkUpgrader;
    }

    /** Shows the forced upgrade dialog (showUpgradeDialog). */
    public final void showForceUpgrade(Context context) {
        showUpgradeDialog(context);
    }

    public final void showUpgradeDialog( Context context) {
        int width = ScreenUtils2.getScreenWidth();
        int height = ScreenUtils2.getScreenHeight();
        View view = LayoutInflater.from(context).inflate(R.layout._dialog_force_upgrade, null);

        // TextUtils.isEmpty treats null and "" alike, so either one shows the default string.
        if (!TextUtils.isEmpty(this.tipText)) {
            ((TextView)view.findViewById(R.id.tip)).setText(this.tipText);
        } else {
            ((TextView)view.findViewById(R.id.tip)).setText(StringResources.getString("upgrade_content"));
        }

        view.findViewById(R.id.panel).setBackground(DrawableHelper.loadDrawable("_update_bg.png"));
        // The view returned by the outer ViewFinder call gets a rounded drawable in color_primary,
        // with 17 passed as the rounding value.
        ViewFinder.setTextAndFind("upgrade_go", (TextView) ViewFinder.setTextAndFind("upgrade_title", (TextView) view.findViewById(R.id.new_ver), view, R.id.go), view, R.id.go).setBackground(DrawableHelper.createRoundedDrawable(context, context.getColor(R.color.color_primary), 17));
        // The dialog is sized to the full screen width and height read above.
        Dialog dialog = new ActionDialog(context, view, width, height, R.style.DS_T);

        ((TextView) view.findViewById(R.id.go)).setOnClickListener(new UpgradeGoClickListener(context));

        // Neither an outside touch nor the back key closes the dialog. The go button's listener is
        // the only handler this method attaches.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

    }

    public static int compareVersion(String version) {
        int r = 0;
        try {
            if (version.equals("1.5.6")) {
                return r;
            }
            String[] thisParts = version.split("\\.");
            String[] thatParts = "1.5.6".split("\\.");
            int length = thisParts.length;
            int length2 = thatParts.length;
            int min = Math.min(thisParts.length, thatParts.length);

            String s = thisParts[0];
            int i = 0;
            for (; i < min; i++) {
                int diff = Integer.parseInt(thisParts[i]) - Integer.parseInt(thatParts[i]);
                if (diff != 0) {
                    r = diff;
                    break;
                }
            }
            // When all shared parts match, i stays at the shorter length and the leftover parts
            // decide. For example, "1.5" against "1.5.6" reaches i = 2, finds 6 and returns -1.
            if (r == 0) {
                for (int j = i; j < thisParts.length; j++) {
                    if (Integer.parseInt(thisParts[j]) > 0) {
                        return 1;
                    }
                }
                for (; i < thatParts.length; i++) {
                    if (Integer.parseInt(thatParts[i]) > 0) {
                        return -1;
                    }
                }
                return 0;
            }
            // The first mismatch is reduced to its sign: "2.0" gives a diff of 1 and returns 1,
            // and "1.4" gives -1.
            return r > 0 ? 1 : -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The DismissListener and DismissCallbackListener classes call this from their onDismiss.
     */
    public interface Callback {
        void onDismissed();
    }
}
