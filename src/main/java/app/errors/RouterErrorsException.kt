/*
 * Wraps router errors; the message quotes the first error's message, showing 'null' for an empty
 * list.
 */
package app.errors

import api.RouterError

class RouterErrorsException(
    private val errors: List<RouterError>,
) : AppException("Router error(s) (first: '${errors.firstOrNull()?.message}')")
