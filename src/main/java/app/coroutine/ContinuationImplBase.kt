/*
 * Continuation base that stores a coroutine context and caches the interceptor-wrapped form of
 * itself: intercepted() wraps once and reuses that result until releaseIntercepted() hands it back
 * and leaves a completed marker in the cache.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class ContinuationImplBase : BaseContinuationImpl {
    /**
     * The context is taken from completion, so a null completion leaves it null and reading
     * context then throws.
     */
    constructor(completion: Continuation<Any?>?) : this(
        completion,
        completion?.context
    )

    constructor(completion: Continuation<Any?>?, coroutineContext: CoroutineContext?) : super(
        completion
    ) {
        this._context = coroutineContext
    }

    private val _context: CoroutineContext?

    @Transient
    private var cachedIntercepted: Continuation<Any?>? = null

    override val context: CoroutineContext
        get() = _context!!

    fun intercepted(): Continuation<Any?> =
        cachedIntercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { cachedIntercepted = it }

    override fun releaseIntercepted() {
        val intercepted = cachedIntercepted
        // Nothing is released when nothing was intercepted or when no interceptor wrapped this
        // object.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        // Once this marker is stored, intercepted() returns it instead of wrapping again.
        cachedIntercepted = CompletedContinuation.instance
    }
}
