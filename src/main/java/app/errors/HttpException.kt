/*
 * HTTP failure that exposes the status code publicly, keeps the headers and response private, and
 * takes an optional cause.
 */
package app.errors

import http.Response

class HttpException(
    val statusCode: Int,
    private val headers: List<Any?>,
    private val response: Response?,
    message: String,
    cause: Throwable? = null,
) : AppException(message, cause) {
}
