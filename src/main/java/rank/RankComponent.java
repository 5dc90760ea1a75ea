package rank;

import app.rank.RankView;

import com.pelrito.meet.biz.liv.rank.mvp.RankActivity;

/**
 * Holds the rank activity and its RankView.
 */
public final class RankComponent {
   public RankActivity activity;
   public RankView view;
}
