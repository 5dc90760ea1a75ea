/*
 * Base for suspend lambdas that carry a fixed arity on top of ContinuationImplBase, so one object
 * serves as both the lambda and its running continuation.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class ArityCoroutineLambda : ContinuationImplBase, FunctionBase<Any?> {
    constructor(arity: Int) : this(arity, null)
    constructor(arity: Int, completion: Continuation<Any?>?) : super(completion) {
        this.arity = arity
    }

    override val arity: Int

    /**
     * A null completion marks an instance that has not been started yet.
     */
    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}
