/*
 * A two-outcome callback generic over the response type.
 */
package live

/** Receives one request's result: the response, or the error that ended it. */
interface ResponseCallback<T> {
    fun onSuccess(response: T)

    fun onError(error: Throwable)
}
