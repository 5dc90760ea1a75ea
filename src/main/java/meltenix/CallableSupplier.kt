/*
 * Wraps a lambda as a Callable that runs it on each call() to produce RechargePageData.
 */
package meltenix

import com.pelrito.meet.biz.live.RechargePageData
import java.util.concurrent.Callable

class CallableSupplier(private val supplier: () -> RechargePageData) : Callable<RechargePageData> {
    override fun call(): RechargePageData {
        return supplier()
    }
}
