/*
 * Base exception type for state errors, carrying only a message.
 */
package app.state2

abstract class StateException(message: String) : Exception(message)
