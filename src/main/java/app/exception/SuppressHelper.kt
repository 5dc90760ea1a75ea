package app.exception

import strategy.DefaultSuppressionStrategy
import strategy.SuppressionStrategy
import java.lang.reflect.Method

open class SuppressHelper {
    /**
     * Does nothing when Throwable has no addSuppressed method, so the call is a silent no-op
     * rather than a failure on such runtimes.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createStrategy(): SuppressionStrategy = DefaultSuppressionStrategy()

    object SuppressMethodHolder {
        // Throwable.addSuppressed(Throwable), looked up once by reflection; null where it doesn't exist
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            // Matches on name and a single Throwable parameter so only the exact one-argument
            // overload is kept.
            addSuppressedMethod = throwableMethods
                .firstOrNull { m ->
                    m.name == "addSuppressed" &&
                            m.parameterTypes.size == 1 &&
                            m.parameterTypes[0] == Throwable::class.java
                }
            // getSuppressed is looked up as well, but the result isn't kept
            throwableMethods.firstOrNull { m -> m.name == "getSuppressed" }
        }
    }
}
