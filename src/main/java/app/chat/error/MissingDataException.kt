/*
 * Thrown when required data is absent; its message points to setConfiguration().
 */
package app.chat.error

class MissingDataException : Exception("Missing data. Make sure that setConfiguration() was called.")
