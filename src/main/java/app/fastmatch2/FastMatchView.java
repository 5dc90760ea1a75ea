package app.fastmatch2;

import app.base.BaseView;

/**
 * Screen callbacks for fast matching, from the reset state through the result to teardown.
 */
public interface FastMatchView extends BaseView {
  /** The matched call ended before it was picked up. */
  void onPause();

  void startMatching();

  void onMatchCancelled();

  void onResult(Object dialog);

  void onDestroy();

}
