package errors

/** The port the app's error handler is reached through. */
interface ErrorHandlerPort
