/*
 * On click, tells the user that their free chat count has run out, then opens the recharge popup
 * with the "im_limit" source.
 */
package app.chat3;

import android.content.Context;
import android.view.View;

import app.common.ToastHelper;
import app.meltaren.RechargePopup;

public final class FreeChatLimitClickListener implements View.OnClickListener {
  public final View view;

  @Override
  public void onClick(View v) {
    ToastHelper.Companion.show("Your free chat times are not enough, please become a paid user.");
    // The context comes from the view stored at construction, not from the clicked view passed in.
    Context context = this.view.getContext();
    RechargePopup.launcher.show(context, "im_limit", "", true);
  }

  public FreeChatLimitClickListener(View aView) {
    this.view = aView;
  }
}
