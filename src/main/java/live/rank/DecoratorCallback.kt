/*
 * Delivers a loaded decorator list to RankViewModel.decoratorData, but only while the rank key
 * this callback was created for is still the current one.
 */
package live.rank

import com.pelrito.meet.biz.live.DecoratorItem
import decorator.UserDecoratorManager

class DecoratorCallback(
    private val key: String,
    private val owner: RankViewModel
) : UserDecoratorManager.DecoratorListListener {

    override fun onSuccess(list: java.util.ArrayList<DecoratorItem>?) {
        if (key == RankViewModel.currentKey(owner)) {
            owner.decoratorData.h(list)
        }
    }

    override fun onError() {}
}
