/*
 * An empty coroutine context: lookups find nothing, folding returns the initial value, adding a
 * context yields that context, and removing a key leaves it unchanged.
 */
package app.context

import java.io.Serializable

import kotlin.coroutines.CoroutineContext

public object EmptyContext : CoroutineContext, Serializable {
    private const val serialVersionUID: Long = 0
    /**
     * Deserializing returns the single object, so identity comparisons still hold after a round
     * trip.
     */
    private fun readResolve(): Any = EmptyContext

    public override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null
    public override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial
    public override fun plus(context: CoroutineContext): CoroutineContext = context
    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this
    public override fun hashCode(): Int = 0
    public override fun toString(): String = "EmptyCoroutineContext"
}
