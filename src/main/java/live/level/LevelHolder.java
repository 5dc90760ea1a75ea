/*
 * Wraps the level activity as a BaseView so that callbacks such as LevelInfoCallback can reach its
 * bindings.
 */
package live.level;

import com.pelrito.meet.biz.level.LevelAcitivty;

import app.base.BaseView;

public final class LevelHolder implements BaseView {
    public LevelAcitivty activity;

    public LevelHolder(LevelAcitivty activity) {
        this.activity = activity;
    }

}
