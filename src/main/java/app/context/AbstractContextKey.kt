package app.context

import kotlin.coroutines.CoroutineContext

abstract class AbstractContextKey<B : CoroutineContext.Element, E : B>(
    baseKey: CoroutineContext.Key<B>,
    @JvmField public val safeCast: (element: CoroutineContext.Element) -> E?
) : CoroutineContext.Key<E> {
    // the root key when the base key is itself such a key
    @JvmField
    public val topmostKey: CoroutineContext.Key<*> =
        (baseKey as? AbstractContextKey<*, *>)?.topmostKey ?: baseKey
}
