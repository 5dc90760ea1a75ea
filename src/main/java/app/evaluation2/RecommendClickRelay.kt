package app.evaluation2

import recommend.RecommendAdapter

/**
 * Set on the recommendations list of the evaluation screen: a tap on a recommended broadcaster is
 * handed to owner (the screen) by the list's click listener.
 */
class RecommendClickRelay(@JvmField val owner: Any, @JvmField val kind: Int) : RecommendAdapter.OnAvatarClickListener,
    recommend.EvaluationTagAdapter.OnTagClickListener
