package app.common

import app.network2.BaseResponseHandler

/**
 * The callback of the "app in background" switch that AuthTokenTask reports: the answer needs no
 * handling beyond BaseResponseHandler's session check.
 */
class TokenCallback : BaseResponseHandler<Any?>()
