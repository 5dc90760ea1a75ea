/*
 * Arity-carrying lambda base built on RestrictedContinuationBase; the same object acts as a lambda
 * or as a continuation.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class ArityLambda : RestrictedContinuationBase, FunctionBase<Any?> {
    constructor(arity: Int) : this(arity, null)
    constructor(arity: Int, completion: Continuation<Any?>?) : super(completion) {
        this.arity = arity
    }

    override val arity: Int

    /**
     * Which form is rendered depends only on whether completion was supplied to the constructor.
     */
    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}
