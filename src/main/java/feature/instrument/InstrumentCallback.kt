/*
 * Serves three callback interfaces with one object. The whitelist check always answers false.
 * apply passes the stack-frame list to CollectionUtils2.take with a count of 3. The feature
 * callback forwards the enabled flag to InstrumentManager.
 */
package feature.instrument

import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentManager
import app.jsbridge2.JsApiManager
import app.collections.CollectionUtils2

class InstrumentCallback : FeatureManager.Callback,
    ih.f_2<List<StackTraceElement>, List<StackTraceElement>>,
    JsApiManager.WhitelistChecker {
    override fun check(): Boolean {
        return false
    }

    override fun apply(list: List<StackTraceElement>): List<StackTraceElement> {
        return CollectionUtils2.take(
            3,
            list
        )
    }

    override fun onCompleted(enabled: Boolean) {
        InstrumentManager.c(enabled)
    }

}
