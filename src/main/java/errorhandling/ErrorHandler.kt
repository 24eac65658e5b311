package errorhandling

import errors.ErrorHandlerPort

/** The app's error handler. */
class ErrorHandler : ErrorHandlerPort
