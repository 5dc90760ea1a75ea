/*
 * Links a screen's activity to its input presenter; the presenter inflates its panel with this
 * activity's layout inflater.
 */
package input

import android.app.Activity

/**
 * The screen side of the text input panel: holds the activity the panel shows in and the
 * presenter that owns the panel.
 */
class MessageListHost(val activity: Activity) {
    /**
     * Reading owner before a non-null setPresenter call throws, because it is lateinit.
     */
    lateinit var owner: InputPresenter

    fun setPresenter(presenter: InputPresenter?) {
        // A null presenter is ignored and any earlier owner is kept.
        if (presenter != null) owner = presenter
    }
}
